package in.veltafen.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class EffectsClass {

	/**
	 * Grows the actor, rocks it to +shakeAngle and -shakeAngle, turns it back to originalAngle and
	 * its scale before the shake, then runs endAction. Each step takes duration seconds; callers
	 * set the origin first.
	 */
	public static void create_Shake_BTN(Actor actor, float scaleX, float scaleY, float shakeAngle,
			float originalAngle, float duration, Action endAction) {
		actor.addAction(Actions.sequence(
				Actions.scaleTo(scaleX, scaleY, duration),
				Actions.rotateTo(shakeAngle, duration),
				Actions.rotateTo(-shakeAngle, duration),
				Actions.rotateTo(originalAngle, duration),
				Actions.scaleTo(actor.getScaleX(), actor.getScaleY(), duration),
				endAction));
	}
}
