package in.veltafen.games.impl;

import android.app.Activity;

import com.facebook.AccessToken;

import gamesserver.GamesServer;
import in.veltafen.games.GameUser;
import in.veltafen.games.GameUtilsInitCallback;
import in.veltafen.games.GamesSDK;
import in.veltafen.games.LeaderBoardRow;

import java.util.List;

/**
 * The games SDK on Android. The player is whoever is signed in to Facebook; scores, leaderboards
 * and A/B tags come from the games server.
 */
public class GamesSDKImpl implements GamesSDK {
	private static GamesSDKImpl gamesSdk;

	private GameUser currentGameUser = new GameUser() {
		@Override
		public String getUserFBId() {
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			return accessToken == null ? null : accessToken.getUserId();
		}

		@Override
		public boolean isUserFbConnected() {
			return getUserFBId() != null;
		}
	};

	public static synchronized GamesSDKImpl getGamesSdk() {
		if (gamesSdk == null)
			gamesSdk = new GamesSDKImpl();
		return gamesSdk;
	}

	/**
	 * The launch and A/B tag calls, which this object answers itself.
	 */
	public GamesSDKImpl getGamesUtil() {
		return this;
	}

	/**
	 * Nothing has to be set up first, so done() is called at once.
	 */
	public void appLaunched(Activity activity, GameUtilsInitCallback callback, boolean option) {
		callback.done();
	}

	public String getAbTagProps() {
		return GamesServer.getAbTagProps();
	}

	@Override
	public GameUser getCurrentGameUser() {
		return currentGameUser;
	}

	@Override
	public void submitScore(int level, int score) {
		GamesServer.submitScore(currentGameUser.getUserFBId(), level, score);
	}

	@Override
	public List<LeaderBoardRow> getLeaderBoard(int level) {
		return GamesServer.getLeaderBoard(level);
	}
}
