package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.models.base.SmartModel;

import in.veltafen.effects.EffectsClass;

/**
 * Builds images sized from their region on the 720-wide layout. A tap adds the given action to
 * the image itself, so an action that returns false runs until it clears the image's actions.
 */
public class SpiceGraphicsUtils {

	public static SmartModel getSmartImage(TextureRegion textureRegion, float sizeX, float sizeY,
			float x, float y) {
		SmartModel model = new SmartModel(textureRegion);
		model.setSize(sizeX, sizeY);
		model.setPosition(x, y);
		return model;
	}

	public static SmartModel getSmartImage(TextureRegion textureRegion, Action action) {
		SmartModel model = new SmartModel(textureRegion);
		addTapAction(model, action);
		return model;
	}

	public static SmartModel getSmartImageWithPostion(TextureRegion textureRegion, float x, float y) {
		SmartModel model = new SmartModel(textureRegion);
		model.setPosition(x, y);
		return model;
	}

	public static SmartModel getSmartImageWithPostion(TextureRegion textureRegion, float x, float y,
			Action action) {
		SmartModel model = getSmartImageWithPostion(textureRegion, x, y);
		addTapAction(model, action);
		return model;
	}

	/**
	 * The image shakes when tapped and runs the action at the end of the shake.
	 */
	public static SmartModel getShakeButton(TextureRegion textureRegion, final Action action) {
		final SmartModel model = new SmartModel(textureRegion);
		model.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				model.setOrigin(model.getWidth() / 2, model.getHeight() / 2);
				EffectsClass.create_Shake_BTN(model, 1.2f, 1.2f, 1f, 0f, 0.05f, action);
			}
		});
		return model;
	}

	private static void addTapAction(final SmartModel model, final Action action) {
		model.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				model.addAction(action);
			}
		});
	}
}
