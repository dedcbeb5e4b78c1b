// Stand-in for MTX's EmptyAbstractActor (MTX, a libGDX helper framework that no registry serves),
// written from the callers here; it draws like EmptyAbstractActorLight.
package com.moribitotech.mtx.models.base;

public class EmptyAbstractActor extends EmptyAbstractActorLight {

	public EmptyAbstractActor(float width, float height, boolean DIPActive) {
		super(width, height, DIPActive);
	}
}
