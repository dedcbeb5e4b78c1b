/*
 * Runs one level of play: the constructor records the level, logs the start and looks up the
 * player's current leaderboard rank. Subclasses call end() with the outcome, and end() updates
 * progression, logs the result and saves the high score. It then builds the win, lose or
 * game-complete popup, the share or review popup on win-count milestones, and the Facebook rank
 * popups. Result and exit popups are built once and re-added to the stage on later calls. Text set
 * through the setters is copied into a popup only when that popup is first built.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.moribitotech.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.category.CategoryDetails;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.FbHandler;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.games.GameUser;
import in.veltafen.games.LeaderBoardRow;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.logging.MISLogger;
import in.veltafen.popUps.ExitPopUp;
import in.veltafen.popUps.GameCompletePopUp;
import in.veltafen.popUps.LoosePopUp;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpStrings;
import in.veltafen.popUps.ReviewPopUp;
import in.veltafen.popUps.SharePopUp;
import in.veltafen.popUps.WinPopUp;
import in.veltafen.store.PersistenceData;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;
import in.veltafen.utils.MyDate;
import in.veltafen.utils.SpiceStringUtils;
import in.veltafen.utils.SpiceTimeUtils;

public abstract class SpiceGameScreen extends BasicScreen {

	private SmartModel backButton;
	private int score;
	private int stars;
	protected SpiceGame game;
	protected MyDate date;
	private String mode;
	private String modeData;
	private String objective;
	private String puzzleIdentifier;
	private int moves;
	private int level;
	/**
	 * Seconds since the epoch, set in start().
	 */
	private long screenStartTime;
	private WinPopUp winPopUp;
	private PopUp.EntryAnimationType popUpEntryAnimation;
	private PopUp.ExitAnimationType popUpExitAnimation;
	private LoosePopUp loosePopUp;
	private GameCompletePopUp gameCompletePopUp;
	private String WinText1;
	private String WinText2;
	private String WinText3;
	private String LoseText1;
	private String LoseText2;
	private String LoseText3;
	private SharePopUp sharePopUp;
	private ReviewPopUp reviewPopUp;


	public void setPopUpExitAnimation(
			PopUp.ExitAnimationType popUpExitAnimation) {
		this.popUpExitAnimation = popUpExitAnimation;
	}

	/**
	 * Start texts are kept here and also pushed into any start popup that PopUpManager already
	 * holds.
	 */
	private String StartText1 = null;

	
	private String StartText2 = null;
	
	private String StartText3 = null;
	private ExitPopUp exitPopUp;
	/**
	 * Star count reported through setStar; saved to CloudSynchronizer only when a level is won.
	 */
	private int currentStar = 0;
	/**
	 * Rank of the stored high score, looked up before this play; it stays 0 when social features
	 * are off, and showSocialPopUps reads 0 as no earlier rank.
	 */
	private int currentRank;

	public SpiceGameScreen(SpiceGame game, String screenName,
			int level) {
		super(game, screenName);
		// With no identifier given, the literal "puzzle_identifier" is logged as the puzzle id.
		initiateGame( game,  screenName,  
				 level,  "puzzle_identifier");

	}

	public SpiceGameScreen(SpiceGame game, String screenName,
			int level, String Puzzleid) {
		super(game, screenName);
		initiateGame( game,  screenName,  
				  level,  Puzzleid);

	}

	private void initiateGame(SpiceGame game, String screenName,
			int level,String Puzzleid) {
		game.getSpiceRefererInterface().setScreenName(SpiceGameScreen.class.getSimpleName());
		if (game.getSdkObject()!=null){
			if(game.getSdkObject().getAdsHandler()!=null){
		}}
		this.game = game;

		this.level = level;
		game.setCurrentLevel(level);
		objective = "Lets play and Have fun!! ";
		// Must come before start(), because start() logs getPuzzleIdentifier().
		setPuzzleIdentifier(Puzzleid);
		moves = 0;
		start();
		CloudSynchronizer.getInstance().SetLastDatePlayed(new SpiceTimeUtils().getDate());
		setPopUpEntryAnimation(PopUp.EntryAnimationType.SWING_FROM_TOP);
		setPopUpExitAnimation(PopUp.ExitAnimationType.SWING_TOWARDS_TOP);

		PersistenceData.getInstance().setInteger("Last_Played_Level", this.level);
		
		// Uses the score stored before this play, so currentRank can later be compared with the
		// rank of the new score.
		int currentHighScore = CloudSynchronizer
				.getInstance().getHighScore(level);

		if (game.isSocialEnabled()) {

			currentRank = game.getLeaderBoards().getRankInLeaderBoard(
					currentHighScore, level);
		}

	}

	protected void setPopUpEntryAnimation(PopUp.EntryAnimationType entryAnimation) {
		this.popUpEntryAnimation = entryAnimation;
	}

	public long getScreenStartTime() {
		return screenStartTime;
	}

	

	

	public int getLevel() {
		return level;
	}

	/**
	 * Also reaches a win popup that already exists, because the popup reads currentStar only when
	 * it is built.
	 */
	public void setStar(int star) {
		currentStar = star;
		// if popup already shown set to popup
		if (winPopUp != null)
			winPopUp.setStar(this.currentStar);
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * Reads the stored value for this level, not currentStar.
	 */
	public int getStars() {
		return CloudSynchronizer.getInstance().getStar(level);
	}

	public int getMoves() {
		return moves;
	}

	public void setMoves(int moves) {
		this.moves = moves;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getModeData() {
		return modeData;
	}

	public void setModeData(String modeData) {
		this.modeData = modeData;
	}

	public String getPuzzleIdentifier() {
		return puzzleIdentifier;
	}

	public void setPuzzleIdentifier(String puzzleIdentifier) {
		this.puzzleIdentifier = puzzleIdentifier;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}

	private void start() {
		screenStartTime = System.currentTimeMillis() / 1000;
		// Level formatted through getNStringForInt with width 4 for the start log.
		String levelString = SpiceStringUtils.getNStringForInt(this.level, 4);
		MISLogger.logGameStart(null, null, null, levelString, null, false,
				null, null, null, getPuzzleIdentifier());
	}

	/**
	 * Subclasses call this once per finished play; runnable reaches only the highest-score social
	 * branch.
	 */
	protected void end(boolean result, String reason, String levelData,
			Runnable runnable) {
		if (game.getSdkObject()!=null){
			if(game.getSdkObject().getAdsHandler()!=null){
				game.getSdkObject().showInterstitial();
		}}
		// A loss costs a life only when social features and Facebook notifications are both
		// enabled.
		if (result == false && game.isSocialEnabled()
				&& game.isFbNotificationEnabled()) {
			game.livesUtils.decreaseLifeByOne();

		}
		System.out.println("11111");
		// Only runs without a date. Levels below the first category level advance the main
		// progression, the others advance category progression.
		if (this.date == null) {
			if (level < CategoryDetails.getFirstCategoryLevelNo())
				game.setMaxLevelReached(result, this.level);
			else
				game.setMaxCategoryLevelReached(result, this.level);
		}
		System.out.println("111112");

		// Gives input back to the stage, presumably so the popups built below can receive touches.
		Gdx.input.setInputProcessor(getStage());
		int duration = (int) (getSecondsTime());
		String levelString = SpiceStringUtils.getNStringForInt(level, 4);
		// Dated plays log their date string in place of the level number.
		if (this.date != null) {
			levelString = this.date.getDateAsSimpleString();
		}

		MISLogger.logGameEnd(result, reason, this.mode, this.modeData, null,
				levelString, levelData, duration, score, null, null, null,
				this.puzzleIdentifier, this.moves);

		if (game.isCloudSyncOn() && result) {
			CloudSynchronizer.getInstance().setHighScore(
					this.date != null ? this.date.getLevelNo() : level, score);
		}

		
		// Winning the last level of the main progression (for example level 100 of 100, no date)
		// shows only the game-complete popup. In that case the win count is not incremented and no
		// share or review popup appears.
		if (result && this.level == game.getTotalLevels() && this.date == null) {
			CloudSynchronizer.getInstance().setStar(this.level, currentStar);
			showGameCompletePopUp();
		} else {

			showGameResultPopUp(result);
			showGameReviewAndSharePopUps(result);

		}

		// Social popups appear only on a win when FbHandler reports 1.
		if (game.isSocialEnabled() && result && FbHandler.isUserFBConnected(game)==1) {
			showSocialPopUps(runnable);
		}
	}

	/**
	 * Ranks the new score and compares it with currentRank. Rank 1 that beats the old rank shows
	 * the highest-score popup and runs the runnable. An improved rank from 2 to 5 shows the
	 * beaten-user popup when a beaten row exists. A rank of 0 shows nothing.
	 */
	private void showSocialPopUps(Runnable runnable) {

		/*
		 * Check for HIGHEST SCORE, if not check for user beaten, else dont
		 * check
		 */

		if (game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null) {
			GameUser user = game.getSdkObject().getGamesSDK().getCurrentGameUser();
			String currentFbId = user.getUserFBId();
			int maximumRanks = 5;
			int rank = game.getLeaderBoards().getRankInLeaderBoard(score, level);
			// Example: currentRank 3 and rank 1 takes this branch. currentRank 1 and rank 1 falls
			// to the next branch, where show stays false, so nothing appears.
			if (rank == 1
					&& ((rank < currentRank && currentRank != 0) || currentRank == 0) && rank != 0) {

				PopUpManager.getInstance().showShareHighestScorePopUp(game);
				String misLogString = "Level_" + level + ",UserFbId_"
						+ currentFbId;
				SpiceLoggerAgent.logCustomEvent("FB_highest_score",
						misLogString);
				runnable.run();

			} else if (rank <= maximumRanks && rank != 0) {

				boolean show = false;
				if (currentRank == 0 || rank < currentRank)
					show = true;

				if (show) {
					

					LeaderBoardRow row = game.getLeaderBoards()
							.getFBUserBeatenId(score, level);

					if (row != null) {

						String fbId = row.fbUserId;
						String userName = row.userName;
						String misLogString = "Level_" + level + ",UserFbId_"
								+ currentFbId + ",beatenUserFbId_" + fbId;
						PopUpManager.getInstance().showBeatenUserPopUp(fbId,
								game, this.level, score,userName);
						SpiceLoggerAgent.logCustomEvent("FB_beaten_user",
								misLogString);

					}
				}
			} 
		} 

	}

	private void showGameReviewAndSharePopUps(boolean result) {
		
		if (result) {
			// Incremented first, so both milestone checks below see the count that includes this
			// win.
			CloudSynchronizer.getInstance().incrementWinCount();

			showSharePopUpIfAllowed();
			showReviewPopUpIfAllowed();
		}

	}

	private void showGameResultPopUp(boolean result) {
		
		if (result) {
			
			CloudSynchronizer.getInstance().setStar(this.level, currentStar);
			showGameWinPopUp();
		} else {
			showGameLoosePopUp();
		}

	}

	private void showGameLoosePopUp() {
		// Built only once; after that, the popup is re-added only if it is not on screen. Lose
		// texts set after the first build do not reach it.
		if (loosePopUp == null) {
			loosePopUp = new LoosePopUp(getStage(),
					CommonAssets.popUpBoardBigTexture, this.level, score,
					popUpEntryAnimation, popUpExitAnimation);
			if (LoseText1 != null) {
				loosePopUp.setLoseText1(LoseText1);
			}
			if (LoseText2 != null) {
				loosePopUp.setLoseText2(LoseText2);
			}
			if (LoseText3 != null) {
				loosePopUp.setLoseText3(LoseText3);
			}

		} else if (!loosePopUp.isDisplayed()) {
			this.getStage().addActor(loosePopUp);
		}

	}

	private void showGameWinPopUp() {
		if (winPopUp == null) {
			SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
			SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
			winPopUp = new WinPopUp(getStage(), CommonAssets.popUpBoardBigTexture,this.level, score,
					popUpEntryAnimation, popUpExitAnimation,  date);
			if (WinText1 != null) {
				winPopUp.setWinText1(WinText1);
			}
			if (WinText2 != null) {
				winPopUp.setWinText2(WinText2);
			}
			if (WinText3 != null) {
				winPopUp.setWinText3(WinText3);
			}
			// Later star changes are forwarded by setStar.
			winPopUp.setStar(currentStar);

		} else if (!winPopUp.isDisplayed()) {
			this.getStage().addActor(winPopUp);
		}

	}

	private void showReviewPopUpIfAllowed() {
		int winCount = CloudSynchronizer.getInstance().getWinCount();
		Boolean isReviewed = PersistenceData.getInstance().getBoolean("ReviewApp", false);
		// Fires on win counts 3, 9, 15…, which are multiples of 3 but not of 6, so it never lands
		// on a share milestone.
		if (winCount%3==0 && winCount % 6 != 0 && !isReviewed) {
			SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
			SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
			reviewPopUp = new ReviewPopUp(getStage(),
					CommonAssets.popUpBoardTexture, PopUp.EntryAnimationType.NONE,
					PopUp.ExitAnimationType.NONE,  game);
		}

	}

	private void showSharePopUpIfAllowed() {

		int winCount = CloudSynchronizer.getInstance().getWinCount();
		Boolean isShared = PersistenceData.getInstance().getBoolean("SharedApp", false);

		// Fires on win counts 6, 12, 18…; the non-zero check keeps a count of 0 out.
		if (winCount!=0 && winCount % 6 == 0 && !isShared) {
			
			SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
			SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
			sharePopUp = new SharePopUp(getStage(),
					CommonAssets.popUpBoardTexture, PopUp.EntryAnimationType.NONE,
					PopUp.ExitAnimationType.NONE,  game);
		}
	}

	private void showGameCompletePopUp() {
		if (gameCompletePopUp == null) {
			gameCompletePopUp = new GameCompletePopUp(getStage(),
					CommonAssets.popUpBoardTexture, this.level,
					popUpEntryAnimation, popUpExitAnimation);

		} else if (!gameCompletePopUp.isDisplayed()) {
			this.getStage().addActor(gameCompletePopUp);
		}

	}

	/**
	 * Places the button at the stage's top-left corner. When back buttons are disabled it is still
	 * returned, but hidden.
	 */
	public SmartModel getBackButton(TextureRegion texture) {
		Action backAction = new Action() {

			@Override
			public boolean act(float delta) {
				keyBackPressed();
				// The action returns false, so it would keep running every frame; clearing it here
				// makes one tap trigger keyBackPressed once.
				backButton.clearActions();

				return false;
			}
		};
		backButton = SpiceGraphicsUtils.getSmartImageWithPostion(texture, 0,

		this.getStage().getHeight() - texture.getRegionHeight(), backAction);

		if(!game.isBackButtonEnabled())
			backButton.setVisible(false);
		return backButton;
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// ScreenManager can suppress the exit popup while keeping the base-class back handling.
		if (!ScreenManager.isIgnoreKeyBackEvent()) {
			showExitPopUp();
		}
	}

	/**
	 * Toggles the exit popup. The first use builds it and pauses; a hidden popup is shown again
	 * and pauses; a visible popup is closed and resumes once the close finishes. Opening also
	 * shows an interstitial when an ads handler exists.
	 */
	private void showExitPopUp() {
		if (exitPopUp == null) {
			if (game.getSdkObject()!=null){
				if(game.getSdkObject().getAdsHandler()!=null){
			game.getSdkObject().showInterstitial();
		}
		}
			exitPopUp = new ExitPopUp(getStage(),
					CommonAssets.popUpBoardTexture, popUpEntryAnimation,
					popUpExitAnimation, level>1000? CategoryDetails.getCategoryIndex(level):-1, date);
			pause();
		} else if (!exitPopUp.isDisplayed()) {
			if (game.getSdkObject()!=null){
				if(game.getSdkObject().getAdsHandler()!=null){
				game.getSdkObject().showInterstitial();
			}
			}
			exitPopUp.show(getStage());
			pause();
		} else if (exitPopUp.isDisplayed()) {
			Action resumeAction = new Action() {

				@Override
				public boolean act(float delta) {
					resume();
					// Returning true marks the action as done, so resume() runs once.
					return true;
				}
			};
			exitPopUp.close(resumeAction);

		}
	}

	public String getObjective() {
		return objective;
	}

	public void setObjective(String objective) {
		this.objective = objective;
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	public void onStart() {

	}

	/**
	 * Win and lose texts must be set before the first win or loss of this screen, because the
	 * popups copy them only when built.
	 */
	protected void setWinText1(String Text) {
		WinText1 = Text;
	}

	protected void setWinText2(String Text) {
		WinText2 = Text;
	}

	protected void setWinText3(String Text) {
		WinText3 = Text;
	}



	protected void setLoseText1(String Text) {
		LoseText1 = Text;
	}

	protected void setLoseText2(String Text) {
		LoseText2 = Text;
	}

	protected void setLoseText3(String Text) {
		LoseText3 = Text;
	}

	public String getStartText1() {
		return StartText1;
	}

	protected void setStartText1(String Text) {
		if (PopUpManager.getInstance().getStartPopup()!=null){
			PopUpManager.getInstance().getStartPopup().setStartText1(Text);
		}
		StartText1 = Text;
	}

	public String getStartText2() {
		return StartText2;
	}

	protected void setStartText2(String Text) {
		if (PopUpManager.getInstance().getStartPopup()!=null){
			PopUpManager.getInstance().getStartPopup().setStartText2(Text);
		}
		StartText2 = Text;
	}

	public String getStartText3() {
		return StartText3;
	}

	protected void setStartText3(String Text) {
		if (PopUpManager.getInstance().getStartPopup()!=null){
			PopUpManager.getInstance().getStartPopup().setStartText3(Text);
		}
		StartText3 = Text;
	}


	/**
	 * These pass straight to the static PopUpStrings setters; the screen keeps no copy.
	 */
	public void setHighestScoreBeatenFBWallPostCaption(String caption) {
		PopUpStrings.setHighestScoreBeatenFBWallPostCaption(caption);
	}

	public void setHighestScoreFBWallPostDescription(String description) {
		PopUpStrings.setHighestScoreFBWallPostDescription(description);
	}

	public void setHighestScorePopUpAchievedHighestScoreText(String achievedHighestScore) {
		PopUpStrings.setHighestScorePopUpAchievedHighestScoreText(achievedHighestScore);
	}

	public void setHighestScorePopUpEncouragementText(String encouragementText) {
		PopUpStrings.setHighestScorePopUpEncouragementText(encouragementText);
	}

	public void setScoreBeatenPopUpFBNotificationString(String challengeText) {
		PopUpStrings.setScoreBeatenPopUpFBNotificationString(challengeText);
	}

	

}
