package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Converts the 720x1280 layout to the device and places pop-up boards and labels.
 */
public class SpiceUIUtils {

	public static float calculatePosXForPopUpBoard(TextureRegion board) {
		return (AppSettings.SCREEN_W - convertFromTargetToActualDevice(board.getRegionWidth())) / 2;
	}

	public static float calculatePosYForPopUpBoard(TextureRegion board) {
		return (AppSettings.SCREEN_H - convertFromTargetToActualDevice(board.getRegionHeight())) / 2;
	}

	public static float convertFromTargetToActualDevice(float value) {
		return value * AppSettings.getWorldSizeRatio();
	}

	/**
	 * x, y and width are layout units; the text is centred within width.
	 */
	public static Label createLabel(String text, float x, float y, float width, Label.LabelStyle style) {
		Label label = new Label(text, style);
		label.setAlignment(Align.center);
		label.setWidth(convertFromTargetToActualDevice(width));
		label.setPosition(convertFromTargetToActualDevice(x), convertFromTargetToActualDevice(y));
		return label;
	}
}
