package in.veltafen.facebook;

import in.veltafen.game.SpiceGame;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.ScreenManager;
import in.veltafen.screens.SettingsScreen;

/**
 * The game's Facebook calls, made through the activity's FBUtil once the SDK is ready.
 */
public class FbHandler {

	/**
	 * 1 when the player is connected, 0 when not, -1 while the games SDK is not ready.
	 */
	public static int isUserFBConnected(SpiceGame game) {
		if (game.getSdkObject() == null || game.getSdkObject().getGamesSDK() == null)
			return -1;
		return game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected() ? 1 : 0;
	}

	/**
	 * False when the login cannot start yet. level is -1 from the splash, 0 from the home screen
	 * and the ask-lives pop-up, and the level from the start pop-up's connect offer.
	 */
	public static boolean loginWithfb(final SpiceGame game, int level) {
		if (game.getSdkObject() == null || game.getSdkObject().getFbUtils() == null)
			return false;
		// The splash logs in again before the screens have their Facebook buttons.
		game.getSdkObject().getFbUtils().loginWithFb(level < 0 ? null : new Runnable() {
			@Override
			public void run() {
				HomeScreen.getInstance(game, ScreenManager.homeScreenName).hideLoginButton();
				SettingsScreen.getInstance(game, ScreenManager.settingsScreenName).showLogoutButton();
				// Takes away the connect offer under the start pop-up.
				PopUpManager.getInstance().setSecondaryPopUp(null);
			}
		});
		return true;
	}

	/**
	 * toIds are joined by commas; null lets the player pick the friends.
	 */
	public static void sendFbNotification(SpiceGame game, String toIds, String title, String message,
			String requestName) {
		game.getSdkObject().getFbUtils().sendAppRequest(toIds, title, message, requestName);
	}

	public static void doFBLogout(SpiceGame game) {
		game.getSdkObject().getFbUtils().logoutFromFb();
		SettingsScreen.getInstance(game, ScreenManager.settingsScreenName).hideLogoutButton();
		HomeScreen.getInstance(game, ScreenManager.homeScreenName).showLoginButton();
	}
}
