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
		return Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration), Actions.rotateTo(shakeAngle, duration),
				Actions.rotateTo(-shakeAngle, duration), Actions.rotateTo(originalAngle, duration), Actions.scaleTo(1, 1, duration));
	}

	/**
	 * Takes twice duration in total and always ends at scale 1.
	 */
	public static Action getScaleUpDownAction(float scaleRatioX, float scaleRatioY, float duration) {
		return Actions.sequence(Actions.scaleTo(scaleRatioX, scaleRatioY, duration), Actions.scaleTo(1, 1, duration));
	}

	/**
	 * The actor moves by (x, -y) and then back, ending where it started.
	 */
	public static Action moveDownAction(float distanceX, float distanceY, float duration) {
		return Actions.sequence(Actions.moveBy(distanceX, -distanceY, duration), Actions.moveBy(-distanceX, distanceY, duration));
	}
}
