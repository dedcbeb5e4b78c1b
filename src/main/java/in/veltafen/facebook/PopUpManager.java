/*
 * Builds pop-ups on a screen's stage and keeps references to the start pop-up, the connect offer
 * beneath it, and the ask-lives and accept-request pop-ups, so other code can check or close them.
 * Each show method only constructs a pop-up and hands it the stage. Share pop-ups close themselves
 * before running their share action.
 */
package in.veltafen.facebook;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.game.SpiceGame;
import in.veltafen.popUps.GameStartPopUp;
import in.veltafen.popUps.MessagePopUp;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpStrings;
import in.veltafen.popUps.ProgressPopUp;
import in.veltafen.screens.BasicScreen;
import in.veltafen.screens.ScreenManager;
import in.veltafen.screens.SpiceGameScreen;
import in.veltafen.ui.SpiceUIUtils;
import in.veltafen.utils.MyDate;

/**
 * Shows the start pop-up and the social pop-ups, and keeps those that others ask about or close.
 */
public class PopUpManager {
	/**
	 * This is the share button's position on share pop-ups, passed straight to
	 * addButtonToPopUpGroup.
	 */
	private static final int SHARE_BUTTON_X = 40, SHARE_BUTTON_Y = 90;
	private static final PopUp.EntryAnimationType ENTRY = PopUp.EntryAnimationType.SWING_FROM_TOP;
	private static final PopUp.ExitAnimationType EXIT = PopUp.ExitAnimationType.SWING_TOWARDS_TOP;
	/**
	 * Each field holds the latest pop-up of its kind. It is replaced by the next show call and
	 * stays set after the pop-up closes, which is why the Shown checks also ask isDisplayed.
	 */
	private static PopUpManager instance;
	private GameStartPopUp startPopUp;
	private PopUp secondaryPopUp;
	private AskLivesPopUp askLivesPopUp;
	private AcceptRequestPopUp acceptRequestPopUp;

	public static PopUpManager getInstance() {
		if (instance == null)
			instance = new PopUpManager();
		return instance;
	}

	/**
	 * Shows the start pop-up on the current game screen with the level's high score (none before
	 * the first one) and the screen's objective and start texts. With social on, a player who is
	 * not connected is offered to connect under it.
	 */
	public void showGameStartPopUp(SpiceGame game, int level) {
		// The stage comes from ScreenManager's current game screen, whereas the other pop-ups use
		// game.getScreen().
		SpiceGameScreen screen = ScreenManager.getCurrentGameScreen();
		Stage stage = screen.getStage();
		int highScore = CloudSynchronizer.getInstance().getHighScore(level);
		float x = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardBigTexture);
		float y = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardBigTexture);
		// The slot is cleared first, so a start pop-up without the offer is not handed an offer
		// left from an earlier call.
		secondaryPopUp = null;
		// isUserFBConnected returns -1 while the SDK is not ready, so the offer appears only once
		// it is ready and reports no connection.
		if (game.isSocialEnabled() && FbHandler.isUserFBConnected(game) == 0) {
			// Both boards move by half the offer's height, so together they stay centred.
			float offset = SpiceUIUtils.convertFromTargetToActualDevice(
					SocialAssets.secondaryPopUpBoard.getRegionHeight()) / 2;
			secondaryPopUp = new ConnectToFBPopUp(stage, SocialAssets.secondaryPopUpBoard,
					SpiceUIUtils.calculatePosXForPopUpBoard(SocialAssets.secondaryPopUpBoard), y - offset,
					PopUp.EntryAnimationType.SWING_FROM_BOTTOM, PopUp.ExitAnimationType.SWING_TOWARDS_BOTTOM,
					game, level);
			// For example, an offer board that converts to 300 device units gives an offset of
			// 150. The offer sits 150 below the centred y and the start board 150 above it.
			y += offset;
		}
		// A stored high score of 0 is passed as -1. The offer, which may be null, is handed to the
		// start pop-up.
		startPopUp = new GameStartPopUp(stage, x, y, level, highScore > 0 ? highScore : -1, ENTRY, EXIT,
				screen.getObjective(), secondaryPopUp);
		startPopUp.setStartText1(screen.getStartText1());
		startPopUp.setStartText2(screen.getStartText2());
		startPopUp.setStartText3(screen.getStartText3());
	}

	public void showGameStartPopUp(SpiceGame game, MyDate date) {
		// A date's game uses its level number, so the high score and texts come from that level.
		showGameStartPopUp(game, date.getLevelNo());
	}

	public GameStartPopUp getStartPopup() {
		return startPopUp;
	}

	/**
	 * The pop-up in the slot is closed first if it is still shown.
	 */
	public void setSecondaryPopUp(PopUp popUp) {
		// Passing null closes any shown offer and empties the slot. FbHandler does this after a
		// successful login.
		if (secondaryPopUp != null && secondaryPopUp.isDisplayed())
			secondaryPopUp.close(null);
		secondaryPopUp = popUp;
	}

	public void showAskLivesPopUp(SpiceGame game) {
		// The cast in getStage requires game's current screen to be a BasicScreen.
		askLivesPopUp = new AskLivesPopUp(getStage(game), CommonAssets.popUpBoardBigTexture, ENTRY, EXIT, game);
	}

	public boolean isAskLifePopUpShown() {
		return askLivesPopUp != null && askLivesPopUp.isDisplayed();
	}

	public void closeAskLifePopUp() {
		// askLivesPopUp is null until showAskLivesPopUp has run, so callers check
		// isAskLifePopUpShown first.
		askLivesPopUp.close(null);
	}

	public void showAcceptRequestPopUp(SpiceGame game) {
		acceptRequestPopUp = new AcceptRequestPopUp(getStage(game), CommonAssets.popUpBoardBigTexture, ENTRY,
				EXIT, game);
	}

	public boolean isAcceptRequestPopUpShown() {
		return acceptRequestPopUp != null && acceptRequestPopUp.isDisplayed();
	}

	public void closeAcceptRequestPopUp() {
		// acceptRequestPopUp is null until showAcceptRequestPopUp has run, so callers check
		// isAcceptRequestPopUpShown first.
		acceptRequestPopUp.close(null);
	}

	/**
	 * The logout that follows is done at once, so the pop-up only stays a moment.
	 */
	public void showProgressPopUp() {
		// This pop-up is not kept in a field; autoClose closes it after one second.
		new ProgressPopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardTexture,
				PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE, "Logging out...", true)
				.autoClose(null, 1f);
	}

	public void showShareHighestScorePopUp(final SpiceGame game) {
		showSharePopUp(game, PopUpStrings.getHighestScorePopUpAchievedHighestScoreText() + "\n"
				+ PopUpStrings.getHighestScorePopUpEncouragementText(), new Runnable() {
			@Override
			public void run() {
				// The wall post uses the fixed high-score caption and description, not the
				// player's actual score.
				game.getSdkObject().getFbUtils().postOnWall(PopUpStrings.getHighestScoreBeatenFBWallPostCaption(),
						PopUpStrings.getHighestScoreFBWallPostDescription());
			}
		});
	}

	/**
	 * Sharing sends the beaten friend a challenge.
	 */
	public void showBeatenUserPopUp(final String fbId, final SpiceGame game, final int level, final int score,
			String userName) {
		// The prompt names the friend and the level. Sharing sends a score_beaten request to fbId
		// alone, with a null title.
		showSharePopUp(game, "You beat " + userName + "\non level " + level + "!", new Runnable() {
			@Override
			public void run() {
				FbHandler.sendFbNotification(game, fbId, null, PopUpStrings.getScoreBeatenPopUpFBNotificationString()
						+ "me on level " + level + ": I scored " + score, "score_beaten");
			}
		});
	}

	private void showSharePopUp(SpiceGame game, String text, final Runnable share) {
		final MessagePopUp popUp = new MessagePopUp(getStage(game), CommonAssets.popUpBoardTexture, ENTRY, EXIT,
				text, true);
		// The action closes the pop-up before running share. Returning true marks the action done
		// after a single run.
		popUp.addButtonToPopUpGroup(CommonAssets.shareButtonTexture, SHARE_BUTTON_X, SHARE_BUTTON_Y, new Action() {
			@Override
			public boolean act(float delta) {
				popUp.close(null);
				share.run();
				return true;
			}
		});
	}

	private Stage getStage(SpiceGame game) {
		// A current screen that is not a BasicScreen makes this cast throw ClassCastException.
		return ((BasicScreen) game.getScreen()).getStage();
	}
}
