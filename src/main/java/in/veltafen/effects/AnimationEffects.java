package in.veltafen.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Builds reusable scale, rotate and move animation actions.*/
public class AnimationEffects {

	/**
	 * Scales, rocks to +shakeAngle then to -shakeAngle, settles at originalAngle and restores
	 * scale 1. The total time is five times duration, so 0.1 gives 0.5 s.
	 */
	public static Action getShakeEffectAction(float scaleRatioX, float scaleRatioY, float duration, float shakeAngle, float originalAngle) {
		Action shakeEffect = Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration), Actions.rotateTo(shakeAngle, duration),
				Actions.rotateTo(-shakeAngle, duration), Actions.rotateTo(originalAngle, duration), Actions.scaleTo(1, 1, duration));
		return shakeEffect;
	}

	/**
	 * Takes twice duration in total and always ends at scale 1.
	 */
	public static Action getScaleUpDownAction(float scaleRatioX, float scaleRatioY, float duration) {
		Action shakeEffect = Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration), Actions.scaleTo(1, 1, duration));
		return shakeEffect;
	}

	/**
	 * The two ratios are used as distances: the actor moves by (x, -y) and then back, ending where
	 * it started.
	 */
	public static Action moveDownAction(float scaleRatioX, float scaleRatioY, float duration) {
		Action shakeEffect = Actions.sequence(Actions.moveBy(scaleRatioX, -scaleRatioY, duration), Actions.moveBy(-scaleRatioX, scaleRatioY, duration));
		return shakeEffect;
	}
}
