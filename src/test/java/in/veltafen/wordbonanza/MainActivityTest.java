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
import android.os.Looper;
import android.provider.Settings;

import com.badlogic.gdx.Gdx;

import in.veltafen.ads.AndroidAdsHandler;
import in.veltafen.biller.impl.SpiceBillerAndroid;
import in.veltafen.device.Device;
import in.veltafen.device.ShadowAndroidGraphics;
import in.veltafen.privacypolicylib.PolicyActivity;
import in.veltafen.screens.HomeScreen;
import in.veltafen.wordbonza.game.WordBonanzaGame;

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

    @Implements(className = "com.chartboost.sdk.Chartboost", isInAndroidSdk = false)
    public static class ShadowChartboost {
        static int backPresses;

        @Implementation
        protected static boolean onBackPressed() {
            backPresses++;
            return false;
        }
    }

    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void onCreateHandsTheGameItsServices() throws Exception {
        WordBonanzaGame game = Device.game(activity);
        assertTrue(game.getSdkObject().getAdsHandler() instanceof AndroidAdsHandler);
        assertTrue(game.getBiller() instanceof SpiceBillerAndroid);
        assertTrue(game.getGooglePlusOneObject() != null && game.getSessionMInterface() != null);
        // The social SDK's start, posted by onCreate, has run.
        assertTrue(game.isSdkInitialized());
        assertSame(activity, game.getSdkObject().getFbUtils());
    }

    @Test
    public void deniedPermissionShowsTheDialogWhoseYesOpensTheAppSettings() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void grantedPermissionsAreNotAskedFor() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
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
    public void backKeyReachesTheAdsHandler() {
        ShadowChartboost.backPresses = 0;
        activity.onBackPressed();
        assertEquals(1, ShadowChartboost.backPresses);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startReachesTheHomeScreen() throws Exception {
        final long end = System.currentTimeMillis() + 60000;
        final boolean[] home = new boolean[1];
        Device.start(new Runnable() {
            @Override
            public void run() {
                home[0] = ((WordBonanzaGame) Gdx.app.getApplicationListener()).getScreen() instanceof HomeScreen;
                if (home[0] || System.currentTimeMillis() > end) {
                    Gdx.app.exit();
                }
            }
        });
        assertTrue(home[0]);
    }
}
