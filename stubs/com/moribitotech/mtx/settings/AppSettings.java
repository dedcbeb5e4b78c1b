// Stand-in for MTX's AppSettings (MTX, a libGDX helper framework that no registry serves),
// written from the callers here: the real screen size and its ratio to the 720x1280 layout.
package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

public class AppSettings {

	public static float SCREEN_W;
	public static float SCREEN_H;

	/** Width of the layout the screens are placed on (720x1280 portrait). */
	private static final float WORLD_TARGET_WIDTH = 720f;

	public static void setUp() {
		SCREEN_W = Gdx.graphics.getWidth();
		SCREEN_H = Gdx.graphics.getHeight();
	}

	public static float getWorldSizeRatio() {
		return SCREEN_W / WORLD_TARGET_WIDTH;
	}
}
