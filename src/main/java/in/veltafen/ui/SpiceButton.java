/*
 * Every constructor leads into the five-argument one, which sizes the actor from its region and
 * keeps the click listener so that draw can ask whether the button is held.
 */
package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

/**
 * Image button sized from its region on the 720-wide layout. A tap adds the given action to the
 * button.
 */
public class SpiceButton extends EmptyAbstractActorLight {

	/**
	 * The only effect draw checks; a null effect draws the button in place.
	 */
	public enum ButtonPressEffect {
		SHIFT_RIGHT_DOWN
	}

	private ButtonPressEffect pressEffect;
	private ClickListener clickListener;

	public SpiceButton(TextureRegion textureRegion, float x, float y) {
		this(textureRegion, x, y, null, null);
	}

	public SpiceButton(TextureRegion textureRegion, float x, float y, Action action) {
		this(textureRegion, x, y, action, null);
	}

	/**
	 * Here the size comes before x and y, and it replaces the region size set by the chained
	 * constructor.
	 */
	public SpiceButton(TextureRegion textureRegion, float sizeX, float sizeY, float x, float y) {
		this(textureRegion, x, y, null, null);
		setSize(sizeX, sizeY);
	}

	public SpiceButton(TextureRegion textureRegion, float x, float y, final Action action,
			ButtonPressEffect pressEffect) {
		super(textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), true);
		setTextureRegion(textureRegion, true);
		setPosition(x, y);
		this.pressEffect = pressEffect;
		clickListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// With a null action a tap does nothing.
				if (action != null)
					addAction(action);
			}
		};
		addListener(clickListener);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (pressEffect == ButtonPressEffect.SHIFT_RIGHT_DOWN && clickListener.isVisualPressed()) {
			// Four layout units in device units, so a ratio of 0.5 shifts 2 pixels right and 2
			// down; moving back after drawing keeps the real position, so hit testing and layout
			// never see the shift.
			float shift = SpiceUIUtils.convertFromTargetToActualDevice(4);
			moveBy(shift, -shift);
			super.draw(batch, parentAlpha);
			moveBy(-shift, shift);
		} else {
			super.draw(batch, parentAlpha);
		}
	}
}
