/*
 * Robolectric tests of social login, friend leaderboards and push handling. The game is wired to
 * an SdkInterfaceImpl over a real FBUtilLibGdxActivity, as the app does once its games SDK is
 * ready. Setup logs out first, so each test begins signed out. GamesServer.submitScore seeds
 * friends' scores on the games server, and LeaderBoards then derives ranks and beaten friends from
 * them. The push test hands an intent straight to MyCustomReceiver and reads back the JSON it
 * logs.
 */
package in.veltafen.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import gamesserver.GamesServer;
import in.veltafen.game.LeaderBoards;
import in.veltafen.games.impl.FBUtilLibGdxActivity;
import in.veltafen.games.impl.GamesSDKImpl;
import in.veltafen.spice.game.sdk.implemation.SdkInterfaceImpl;
import in.veltafen.wordbonanza.MyCustomReceiver;
import in.veltafen.wordbonza.game.WordBonanzaGame;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    private WordBonanzaGame game;
    private FBUtilLibGdxActivity activity;

    @Before
    public void setUp() {
        game = new WordBonanzaGame(null);
        activity = Robolectric.buildActivity(FBUtilLibGdxActivity.class).create().get();
        // What BaseActivity hands the game once the games SDK is ready.
        game.setSdkObject(new SdkInterfaceImpl(activity, GamesSDKImpl.getGamesSdk(), null, null, null));
        // Makes every test start signed out, whatever login state the activity came up with.
        activity.logoutFromFb();
    }

    @Test
    public void connectThenLogoutChangesWhatTheScreensSee() {
        // isUserFBConnected returns an int: 0 signed out, 1 signed in.
        assertEquals(0, FbHandler.isUserFBConnected(game));
        // The splash's login; the home screen's button and the connect offer start the same one.
        assertTrue(FbHandler.loginWithfb(game, -1));
        assertTrue(game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected());
        assertEquals(1, FbHandler.isUserFBConnected(game));
        // The settings screen's logout.
        game.getSdkObject().getFbUtils().logoutFromFb();
        assertFalse(game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected());
        assertEquals(0, FbHandler.isUserFBConnected(game));
    }

    @Test
    public void aScoreBeatingAStoredOneGetsARankAndABeatenFriend() {
        // Two friends on level 3: friend_a at 100 and friend_b at 300.
        GamesServer.submitScore("friend_a", 3, 100);
        GamesServer.submitScore("friend_b", 3, 300);
        LeaderBoards leaderBoards = game.getLeaderBoards();
        // Signed out there is no rank, and the map has every level, empty.
        assertEquals(0, leaderBoards.getRankInLeaderBoard(200, 3));
        assertTrue(leaderBoards.getMap().get("LevelNumber_159").isEmpty());

        FbHandler.loginWithfb(game, -1);
        // 200 has only friend_b's 300 above it, so the rank is 2, and the friend it beats is
        // friend_a with 100.
        assertEquals(2, leaderBoards.getRankInLeaderBoard(200, 3));
        assertEquals("friend_a", leaderBoards.getFBUserBeatenId(200, 3).fbUserId);
        // 400 beats both friends, so the rank is 1.
        assertEquals(1, leaderBoards.getRankInLeaderBoard(400, 3));
        // The player's own score went to the server but is not among the friends.
        assertEquals(2, leaderBoards.getMap().get("LevelNumber_3").size());
        // 50 beats neither friend, so there is no beaten friend.
        assertEquals(null, leaderBoards.getFBUserBeatenId(50, 3));
    }

    @Test
    public void aPushsExtrasReachOnPushReceivedAsJson() throws Exception {
        // Two extras, a string and an int, as a push delivers them.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "Gave you a new life!").putExtra("lives", 2);
        // Called directly with the application context, with no broadcast dispatch.
        new MyCustomReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        // MyCustomReceiver logs the JSON it is handed.
        JSONObject dataJson = new JSONObject(ShadowLog.getLogsForTag("XXXXXXXXXXXX").get(0).msg);
        assertEquals("Gave you a new life!", dataJson.getString("message"));
        // The int extra stays a number in the JSON, not a string.
        assertEquals(2, dataJson.getInt("lives"));
    }
}
