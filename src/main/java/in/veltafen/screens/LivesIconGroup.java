/*
 * Stacks a heart image scaled by the world ratio, a label centred over it and a left-aligned label
 * to its right in one group; callers change only the two texts, through updateLives and
 * updateTimer.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Heart icon with the number of lives on it and the time to the next life beside it.
 */
public class LivesIconGroup extends Group {
	private Label livesLabel, timerLabel;

	public LivesIconGroup(TextureRegion lifeIcon, Label.LabelStyle style) {
		Image icon = new Image(lifeIcon);
		// Region size times the world ratio gives device pixels, and the group and both labels
		// take their height from this scaled icon.
		icon.setSize(lifeIcon.getRegionWidth() * AppSettings.getWorldSizeRatio(), lifeIcon.getRegionHeight() * AppSettings.getWorldSizeRatio());
		addActor(icon);
		setSize(icon.getWidth(), icon.getHeight());

		livesLabel = new Label("", style);
		livesLabel.setSize(icon.getWidth(), icon.getHeight());
		livesLabel.setAlignment(Align.center);
		addActor(livesLabel);

		timerLabel = new Label("", style);
		// Zero width with left alignment lets the timer text run right from the icon's edge,
		// outside the group's bounds, which cover only the icon.
		timerLabel.setSize(0, icon.getHeight());
		timerLabel.setAlignment(Align.left);
		timerLabel.setPosition(icon.getWidth(), 0);
		addActor(timerLabel);
	}

	public void updateTimer(String time) {
		timerLabel.setText(time);
	}

	public void updateLives(String lives) {
		livesLabel.setText(lives);
	}
}
