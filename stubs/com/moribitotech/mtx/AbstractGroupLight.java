// Stand-in for MTX's AbstractGroupLight (MTX, a libGDX helper framework that no registry serves),
// written from the callers here: a plain Group.
package com.moribitotech.mtx;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class AbstractGroupLight extends Group {

	public AbstractGroupLight() {
	}

	public AbstractGroupLight(float posX, float posY, float width, float height) {
		setBounds(posX, posY, width, height);
	}
}
