package in.veltafen.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class EffectsClass {

	/**
	 * Runs AnimationEffects' shake on the actor (each step duration seconds, ending at
	 * originalAngle and scale 1), then endAction. Callers set the origin first.
	 */
	public static void create_Shake_BTN(Actor actor, float scaleX, float scaleY, float shakeAngle,
			float originalAngle, float duration, Action endAction) {
		actor.addAction(Actions.sequence(AnimationEffects.getShakeEffectAction(scaleX, scaleY,
				duration, shakeAngle, originalAngle), endAction));
	}
}
