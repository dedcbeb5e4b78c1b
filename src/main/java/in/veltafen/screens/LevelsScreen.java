/*
 * Screen that lists every level as a button in a four-column grid inside a vertical ScrollPane,
 * with an optional back button. initializeScreen reads the total number of levels and the highest
 * level reached from the game. Unlocked levels get a numbered button that loads the game screen
 * for that level; locked ones get a plain image with no action. Back, by button or key, goes to
 * the home screen unless ScreenManager is ignoring back events.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

/**
 * Scrollable grid of all levels, level 1 top left. Levels up to the highest one reached open the
 * game; the others show a lock.
 */
public class LevelsScreen extends BasicScreen {
	private static final int COLUMNS = 4;

	private SpiceGame game;

	public LevelsScreen(SpiceGame game, String screenName) {
		super(game, screenName, CommonAssets.backGroundTexture);
		this.game = game;
		initializeScreen();
		addBackButton();
	}

	void addBackButton() {
		if (game.isBackButtonEnabled()) {
			Action HomeAction = new Action() {

				@Override
				public boolean act(float delta) {
					keyBackPressed();
					return true;
				}

			};
			// The button sits at the left edge, with its scaled height flush against the top of
			// the stage.
			SmartModel homeButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.backButtonTexture, 0, getStage().getHeight() - CommonAssets.backButtonTexture.getRegionHeight() * AppSettings.getWorldSizeRatio(), HomeAction);
			getStage().addActor(homeButton);
		}
	}

	private void initializeScreen() {
		Group mainContainer = new Group();
		int totalLevels = game.getTotalLevels();
		int maxLevelReached = game.getMaxLevelReached();
		// Each cell is a square a quarter of the screen wide.
		float cellSize = AppSettings.SCREEN_W / COLUMNS;
		// Rounds up: 10 levels give (10 + 3) / 4 = 3 rows, and the last row holds two levels.
		int rows = (totalLevels + COLUMNS - 1) / COLUMNS;
		mainContainer.setSize(AppSettings.SCREEN_W, rows * cellSize);

		for (int i = 0; i < totalLevels; i++) {
			// Copied into a final local so that each button's action keeps its own level.
			final int level = i + 1;
			// Levels start at 1. With maxLevelReached at 3, levels 1 to 3 are open and levels 4
			// and above are locked.
			boolean open = level <= maxLevelReached;
			TextureRegion region = open ? CommonAssets.img_new_level_unlocked_image : CommonAssets.img_new_level_locked_image;
			SmartModel button;
			if (open) {
				button = SpiceGraphicsUtils.getSmartImageWithPostion(region, 0, 0, new Action() {

					@Override
					public boolean act(float delta) {
						ScreenManager.loadGameScreen(level);
						return true;
					}
				});
			} else {
				button = SpiceGraphicsUtils.getSmartImageWithPostion(region, 0, 0);
			}
			// In libGDX y grows upwards, so the row i / COLUMNS is flipped to put level 1 at the
			// top, and the button is centred in its cell. For example, with 3 rows, level 5 (i =
			// 4) lands in column 0 at y = cellSize.
			button.setPosition((i % COLUMNS) * cellSize + (cellSize - button.getWidth()) / 2, (rows - 1 - i / COLUMNS) * cellSize + (cellSize - button.getHeight()) / 2);
			mainContainer.addActor(button);

			if (open) {
				Label label = new Label("" + level, CommonAssets.popUp40);
				label.setBounds(button.getX(), button.getY(), button.getWidth(), button.getHeight());
				label.setAlignment(Align.center);
				// Not touchable, so taps on the number pass through to the button beneath it.
				label.setTouchable(Touchable.disabled);
				mainContainer.addActor(label);
			}
		}

		ScrollPane scroller = new ScrollPane(mainContainer);
		// The pane takes the middle 80% of the screen height, leaving 10% below and 10% above, and
		// it scrolls when the rows are taller than that.
		scroller.setBounds(0, AppSettings.SCREEN_H * 0.1f, mainContainer.getWidth(), AppSettings.SCREEN_H * 0.8f);
		getStage().addActor(scroller);
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// The home screen loads only when ScreenManager is not ignoring back events.
		if (!ScreenManager.isIgnoreKeyBackEvent())
			ScreenManager.loadHomeScreen();
	}
}
