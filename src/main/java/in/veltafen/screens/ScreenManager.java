/*
 * Routes the game between its screens through static state that every load method updates in the
 * same order: save the current name as previous, set the new name, log the change, then hand a
 * screen to game.setScreen. setUp must run first, because every method reaches the game object it
 * stores. Each load also sets the visibility of the Google +1 button, the SessionM icon and the
 * banner or interstitial ads. The banner is shown on the level-selection screens and hidden on the
 * home, splash, game and settings screens.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.logging.MISLogger;
import in.veltafen.sdk.interfaces.GooglePlusOneInterface;
import in.veltafen.utils.MyDate;

public abstract class ScreenManager
{
	/**
	 * Game passed to setUp, read by every load method and by getCurrentStage.
	 */
	protected static SpiceGame game;

	/**
	 * Screen built by the most recent loadGameScreen call, returned by getCurrentStage while the
	 * game screen is current.
	 */
	private static SpiceGameScreen currentGameScreen;

	public static SpiceGameScreen getCurrentGameScreen()
	{
		return currentGameScreen;
	}

	public static void setCurrentGameScreen(SpiceGameScreen currentGameScreen)
	{
		ScreenManager.currentGameScreen = currentGameScreen;
	}

	/**
	 * Reset to -1 by setUp; otherwise only read and written through the accessors below.
	 */
	private static long lastKeyBackTime;

	public static long getLastKeyBackTime()
	{
		return lastKeyBackTime;
	}

	public static void setLastKeyBackTime(long lastKeyBackTime)
	{
		ScreenManager.lastKeyBackTime = lastKeyBackTime;
	}

	public static void setUp(SpiceGame game)
	{

		ScreenManager.game = game;
		lastKeyBackTime = -1;

	}

	/**
	 * Public names are logged as screen names by MISLogger.logScreenChange and passed to screen
	 * constructors; currentScreen holds one of them.
	 */
	public static float splashTime = 5f;
	public static String splashScreenName = "Splash_screen";
	public static String homeScreenName = "Home_screen";
	public static String gameScreenName = "Game_screen";
	public static String levelScreenName = "Levels_screen";
	public static String MaplevelScreenName = "MapLevels_screen";
	public static String settingsScreenName = "Settings_screen";
	private static String categoryLevelScreenName = "CategoryLevel_screen";
	private static String dailyLevelScreenName = "dailyLevel_screen";

	private static String currentScreen;
	private static String previousScreen;
	/**
	 * Cache of the stage last resolved by getCurrentStage.
	 */
	static Stage stage;
	/**
	 * Level-selection screen built by loadLevelsScreen, whose stage getCurrentStage returns while
	 * the grid levels screen is current.
	 */
	private static BasicScreen levelScreen;

	/**
	 * SettingsScreen.keyBackPressed skips its return to the home screen while this flag is set.
	 */
	private static boolean ignoreKeyBackEvent;

	/**
	 * Resolves the stage for the current screen name. Only the home, game, settings and grid
	 * levels names are matched; any other name, such as the map, category or daily names, returns
	 * whatever stage an earlier call stored.
	 */
	public static Stage getCurrentStage()
	{
		System.out.println("Getting the current stage for sreen ........."
				+ currentScreen);
		if (currentScreen.equals(homeScreenName))
		{

			stage = HomeScreen.getInstance(game, homeScreenName).getStage();

		} else if (currentScreen.equals("Game_screen"))
		{

			stage = getCurrentGameScreen().getStage();

		} else if (currentScreen.equals("Settings_screen"))
		{

			stage = SettingsScreen.getInstance(game, settingsScreenName)
					.getStage();

		} else if (currentScreen.equals("Levels_screen"))
		{

			stage = levelScreen.getStage();
		}
		return stage;
	}

	public static void loadHomeScreen()
	{

		previousScreen = currentScreen;
		currentScreen = homeScreenName;

		// An interstitial is shown only when returning home from the grid or map level screens,
		// and only if an ads handler exists.
		if ((previousScreen.equals(levelScreenName) || previousScreen
				.equals(MaplevelScreenName))
				&& game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null)
		{
			game.getSdkObject().showInterstitial();
		}

		MISLogger.logScreenChange(previousScreen, currentScreen);

		// The input processor is set to the home stage explicitly; loadSettingsScreen does the
		// same for its stage.
		game.setScreen(HomeScreen.getInstance(game, homeScreenName));
		Gdx.input.setInputProcessor(HomeScreen.getInstance(game, homeScreenName)
				.getStage());

		showGooglePlusOneButton();
		showSessionMButton();
		hideBannerAd();

	}

	private static void showSessionMButton()
	{
		if (game.getSessionMInterface() != null)
		{
			game.getSessionMInterface().showIcon(true);
		}
	}

	public static void loadSplashScreen()
	{

		previousScreen = currentScreen;
		currentScreen = splashScreenName;

		MISLogger.logScreenChange(previousScreen, currentScreen);
		game.setScreen(new SpiceSplashScreen(game, splashScreenName));

		hideGooglePlusOneButton();
		hideSessionMButton();
		hideBannerAd();

	}

	private static void hideSessionMButton()
	{
		if (game.getSessionMInterface() != null)
		{
			game.getSessionMInterface().showIcon(false);
		}
	}

	private static void hideGooglePlusOneButton()
	{
		GooglePlusOneInterface googlePlusOneObject = game
				.getGooglePlusOneObject();
		if (googlePlusOneObject != null)
		{
			googlePlusOneObject.hideGooglePlusOneButton();
		}

	}

	private static void showGooglePlusOneButton()
	{
		GooglePlusOneInterface googlePlusOneObject = game
				.getGooglePlusOneObject();
		if (googlePlusOneObject != null)
		{
			googlePlusOneObject.showGooglePlusOneButton();
		}

	}

	/**
	 * Opens a numbered level. When Facebook notifications and social features are on and lives are
	 * at zero or below, no game screen is created: a player still on the game screen is first sent
	 * to the levels screen, then the ask-lives popup is shown and the method returns. Example:
	 * lives 0 on the game screen means loadLevelsScreen runs, then the popup shows, and
	 * currentScreen ends as the level screen name.
	 */
	public static void loadGameScreen(int level)
	{

		hideGooglePlusOneButton();
		hideSessionMButton();

		if (game.isFbNotificationEnabled())
		{
			System.out.println("Loading the game screen ... number of lives ..."
					+ game.livesUtils.getLives());
			if (game.livesUtils.getLives() <= 0 && game.isSocialEnabled())
			{
				System.out.println("Showing the ask lives pop up........");
				if (currentScreen.equals(gameScreenName))
				{
					loadLevelsScreen();

				}
				PopUpManager.getInstance().showAskLivesPopUp(game);
				return;
			}
		}

		previousScreen = currentScreen;
		currentScreen = gameScreenName;

		MISLogger.logScreenChange(previousScreen, currentScreen);

		// A fresh game screen comes from the factory on every call and replaces the previous one.
		currentGameScreen = game.getGameScreenFactory().createGameScreen(game,
				currentScreen, level);
		game.setScreen(currentGameScreen);
		PopUpManager.getInstance().showGameStartPopUp(game, level);
		// The star value comes from CloudSynchronizer for this level and is set on the start popup
		// fetched after showGameStartPopUp has run.
		PopUpManager.getInstance().getStartPopup()
				.setStar(CloudSynchronizer.getInstance().getStar(level));
		hideBannerAd();
	}

	/**
	 * Same flow as the level overload, but the game screen, start popup and star value are chosen
	 * by date.
	 */
	public static void loadGameScreen(MyDate date)
	{

		hideGooglePlusOneButton();
		hideSessionMButton();

		if (game.isFbNotificationEnabled())
		{
			System.out.println("Loading the game screen ... number of lives ..."
					+ game.livesUtils.getLives());
			if (game.livesUtils.getLives() <= 0 && game.isSocialEnabled())
			{
				System.out.println("Showing the ask lives pop up........");
				if (currentScreen.equals(gameScreenName))
				{
					loadLevelsScreen();

				}
				PopUpManager.getInstance().showAskLivesPopUp(game);
				return;
			}
		}

		previousScreen = currentScreen;
		currentScreen = gameScreenName;

		MISLogger.logScreenChange(previousScreen, currentScreen);

		currentGameScreen = game.getGameScreenFactory().createGameScreen(game,
				currentScreen, date);
		game.setScreen(currentGameScreen);
		PopUpManager.getInstance().showGameStartPopUp(game, date);
		PopUpManager
				.getInstance()
				.getStartPopup()
				.setStar(
						CloudSynchronizer.getInstance().getStar(
								date));
		hideBannerAd();
	}

	/**
	 * Builds a new level-selection screen on each call, its kind picked by the game's level screen
	 * type. For MAP or CATEGORY, currentScreen is overwritten with that screen's name. If none of
	 * the three types matches, currentScreen stays the grid name and the last built levelScreen is
	 * shown again.
	 */
	public static void loadLevelsScreen()
	{
		hideSessionMButton();

		previousScreen = currentScreen;
		currentScreen = levelScreenName;

		if (game.getLevelScreenType() == SpiceGame.LevelScreenType.GRID)
		{
			currentScreen = levelScreenName;
			levelScreen = new LevelsScreen(game, levelScreenName);
		} else if (game.getLevelScreenType() == SpiceGame.LevelScreenType.MAP)
		{
			currentScreen = MaplevelScreenName;
			levelScreen = new LeaderBoardMapScreen(game, MaplevelScreenName);
		} else if (game.getLevelScreenType() == SpiceGame.LevelScreenType.CATEGORY)
		{
			currentScreen = categoryLevelScreenName;
			levelScreen = new CategoryScreen(game, categoryLevelScreenName,
					CommonAssets.backGroundTexture);
		}

		MISLogger.logScreenChange(previousScreen, currentScreen);

		game.setScreen(levelScreen);

		hideGooglePlusOneButton();
		addBannerAd();
	}

	public static void loadDailyLevelsScreen()
	{
		hideSessionMButton();

		previousScreen = currentScreen;
		currentScreen = dailyLevelScreenName;

		MISLogger.logScreenChange(previousScreen, currentScreen);

		// The daily screen is constructed with the grid levels name while currentScreen records
		// the daily name.
		game.setScreen(new DailyLevelsScreen(game, ScreenManager.levelScreenName));
		hideGooglePlusOneButton();
		addBannerAd();
	}

	/**
	 * Unlike the home path, an interstitial is requested on every entry to settings whenever an
	 * ads handler exists.
	 */
	public static void loadSettingsScreen()
	{
		hideSessionMButton();
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null)
		{
			game.getSdkObject().showInterstitial();
		}
		previousScreen = currentScreen;
		currentScreen = settingsScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);
		game.setScreen(SettingsScreen.getInstance(game, settingsScreenName));
		Gdx.input.setInputProcessor(SettingsScreen.getInstance(game,
				settingsScreenName).getStage());
		hideGooglePlusOneButton();
		hideBannerAd();
	}

	public static void end()
	{

		// Terminates the JVM directly with status 0.
		System.exit(0);
	}

	public static boolean isIgnoreKeyBackEvent()
	{
		return ignoreKeyBackEvent;
	}

	public static void setIgnoreKeyBackEvent(boolean ignoreKeyBackEvent)
	{
		ScreenManager.ignoreKeyBackEvent = ignoreKeyBackEvent;
	}

	/**
	 * Both ad helpers do nothing unless the SDK object and its ads handler are both present.
	 */
	static void addBannerAd()
	{
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null)
		{
			game.getSdkObject().showbanner();
		}
	}

	static void hideBannerAd()
	{
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null)
		{
			game.getSdkObject().getAdsHandler().hideAdds();
		}
	}

	/**
	 * Opens the levels of one category, building a new screen for the given categoryID on each
	 * call.
	 */
	public static void loadCategoryLevelScreen(int categoryID)
	{
		hideSessionMButton();

		previousScreen = currentScreen;
		currentScreen = categoryLevelScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);
		game.setScreen(new CategoryLevelScreen(game, categoryLevelScreenName,
				CommonAssets.backGroundTexture, categoryID));
		hideGooglePlusOneButton();
		addBannerAd();

	}



}
