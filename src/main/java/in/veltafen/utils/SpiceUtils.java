/*
 * Wraps libGDX MathUtils to draw a random int within a range.
 */
package in.veltafen.utils;

import com.badlogic.gdx.math.MathUtils;

public class SpiceUtils {

	/**
	 * Both ends are included.
	 */
	public static int getRandomNumberBetweenRange(int min, int max) {
		return MathUtils.random(min, max);
	}
}
