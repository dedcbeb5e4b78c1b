// Stand-in for MTX's SmartModel (MTX, a libGDX helper framework that no registry serves), written
// from the callers here: the image that in.veltafen.ui.SpiceGraphicsUtils builds.
package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SmartModel extends EmptyAbstractActorLight {

	public SmartModel(TextureRegion textureRegion) {
		super(textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), true);
		setTextureRegion(textureRegion, true);
	}
}
