// Stand-in for MTX's EmptyAbstractActorLight (MTX, a libGDX helper framework that no registry
// serves), written from the callers here: an actor that draws one texture region.
package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.settings.AppSettings;

public class EmptyAbstractActorLight extends Actor {

	private TextureRegion textureRegion;
	private boolean textureRegionActive;

	/**
	 * With DIPActive the size is scaled from the 720-wide layout to the device.
	 */
	public EmptyAbstractActorLight(float width, float height, boolean DIPActive) {
		if (DIPActive)
			setSize(width * AppSettings.getWorldSizeRatio(), height * AppSettings.getWorldSizeRatio());
		else
			setSize(width, height);
	}

	public EmptyAbstractActorLight(float posX, float posY, float width, float height) {
		setBounds(posX, posY, width, height);
	}

	/**
	 * The region is drawn only while active is true.
	 */
	public void setTextureRegion(TextureRegion textureRegion, boolean active) {
		this.textureRegion = textureRegion;
		this.textureRegionActive = active;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (textureRegionActive && textureRegion != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
					getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
}
