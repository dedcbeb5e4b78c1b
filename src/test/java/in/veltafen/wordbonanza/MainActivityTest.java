/*
 * Runs MainActivity under Robolectric with shadows for graphics and for the Chartboost class; the
 * libGDX Android backend and Chartboost packages are instrumented so those shadows take effect.
 * Each test gets a new activity, set up when its field is initialized, so onCreate's permission
 * request and service wiring have run before the test body. Device.game returns the activity's
 * WordBonanzaGame, through which the tests check the services it was given, the permission dialog,
 * the policy screen, stored piece positions, a video ad's end, the back key and a full start to
 * the home screen.
 */
package in.veltafen.wordbonanza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.badlogic.gdx.Gdx;

import in.veltafen.VideoAdNetworks.VungleAdNetwork;
import in.veltafen.VideoAdsMediation.VideoAdListener;
import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.biller.impl.SpiceBillerAndroid;
import in.veltafen.device.Device;
import in.veltafen.device.ShadowAndroidGraphics;
import in.veltafen.privacypolicylib.PolicyActivity;
import in.veltafen.screens.HomeScreen;
import in.veltafen.spice.game.mis.AndroidPlatformDependency;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.object.ReadWrite;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, MainActivityTest.ShadowChartboost.class },
        instrumentedPackages = { "com.badlogic.gdx.backends.android", "com.chartboost.sdk" })
public class MainActivityTest {

    // Replaces Chartboost.onBackPressed: it counts calls and returns false.
    @Implements(className = "com.chartboost.sdk.Chartboost", isInAndroidSdk = false)
    public static class ShadowChartboost {
        /**
         * Static because the shadowed method is static, so it persists across tests; the test that
         * reads it resets it first.
         */
        static int backPresses;

        @Implementation
        protected static boolean onBackPressed() {
            backPresses++;
            return false;
        }
    }

    // JUnit creates a new test instance for each test, so every test gets its own fully set up
    // activity.
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void onCreateHandsTheGameItsServices() throws Exception {
        WordBonanzaGame game = Device.game(activity);
        assertTrue(game.getSdkObject().getAdsHandler() instanceof AndroidAdsHandler);
        assertTrue(game.getBiller() instanceof SpiceBillerAndroid);
        assertTrue(game.getGooglePlusOneObject() != null && game.getSessionMInterface() != null);
        // The social SDK's start, posted by onCreate, has run.
        assertTrue(game.isSdkInitialized());
        // The activity itself serves as the game's FbUtils.
        assertSame(activity, game.getSdkObject().getFbUtils());
    }

    @Test
    public void deniedPermissionShowsTheDialogWhoseYesOpensTheAppSettings() {
        // The request that onCreate made.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Grants the first requested permission and denies the second; one denial is enough to
        // show the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The settings intent is started from a posted task, so the looper must run before the
        // started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void grantedPermissionsAreNotAskedFor() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // With both permissions already granted, a second activity's onCreate requests nothing.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void privacyListenerStartsPolicyActivity() throws Exception {
        Device.game(activity).showPolicy();
        assertEquals(PolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void piecePositionsAreStoredAndAFailedWriteSaysSo() throws Exception {
        ReadWrite readWrite = Device.game(activity).readWrite;
        assertTrue(readWrite.write("1,20,400,!!2,300,500,!!", "I1_position.txt", "COLORS"));
        assertEquals("1,20,400,!!2,300,500,!!", readWrite.read("I1_position.txt", "COLORS"));
        // A file stands where the level's folder would be made.
        File folder = new File(Environment.getExternalStorageDirectory(),
                "levelBlocksPosition" + AndroidPlatformDependency.getVersionName(activity) + "/FRUITS");
        // A plain file now occupies the folder's path, so write cannot create the folder and
        // returns false.
        assertTrue(folder.createNewFile());
        assertFalse(readWrite.write("1,20,400,!!", "I1_position.txt", "FRUITS"));
    }

    @Test
    public void aVideoWatchedToItsEndEndsOnce() {
        // A one-element array, so the anonymous listener can count calls.
        final int[] ends = new int[1];
        VungleAdNetwork network = new VungleAdNetwork();
        network.setVideoAdListner(new VideoAdListener() {
            @Override
            public void onAdEnd(boolean completed) {
                assertTrue(completed);
                ends[0]++;
            }
        });
        // As Vungle reports a video watched to its end, then the ad closing.
        network.onVideoView(true, 30000, 30000);
        network.onAdEnd(false);
        // The completed view ends the ad with completed true; the later onAdEnd(false) must not
        // call the listener again, or the count would be 2.
        assertEquals(1, ends[0]);
    }

    @Test
    public void backKeyReachesTheAdsHandler() {
        ShadowChartboost.backPresses = 0;
        activity.onBackPressed();
        assertEquals(1, ShadowChartboost.backPresses);
        // Even though the shadow returned false, the back key does not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startReachesTheHomeScreen() throws Exception {
        // The check gives up after one minute, so a start that never reaches the home screen still
        // exits.
        final long end = System.currentTimeMillis() + 60000;
        final boolean[] home = new boolean[1];
        Device.start(new Runnable() {
            @Override
            public void run() {
                home[0] = ((WordBonanzaGame) Gdx.app.getApplicationListener()).getScreen() instanceof HomeScreen;
                // The app exits once the home screen shows or the deadline passes; home[0] keeps
                // the last check's result for the assertion.
                if (home[0] || System.currentTimeMillis() > end) {
                    Gdx.app.exit();
                }
            }
        });
        assertTrue(home[0]);
    }
}
