/*
 * Drives Chartboost interstitial ads from static state. initFullScreen builds a delegate and calls
 * init, which saves the app id and signature and, for a non-null id, starts the SDK and asks it to
 * cache four fixed locations; the lifecycle and show methods do nothing while the id is null. The
 * delegate keeps one flag per fixed location, set true when an ad is cached and cleared when it is
 * shown or fails to load, and cacheInterstitialAll requests only locations whose flag is false.
 * Dismissing an ad starts a new round of caching, and failures on the three P locations may
 * trigger one retry.
 */
package in.veltafen.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashMap;

public class ChartboostHelper {

    private static String appId;
    private static String appSig;

    /**
     * Callbacks compare incoming location names with these values by equals, so the same strings
     * must be used when caching and showing.
     */
    public static String CB_LOCATION_P1 = "LOCATION_P1";
    public static String CB_LOCATION_P2 = "LOCATION_P2";
    public static String CB_LOCATION_P3 = "LOCATION_P3";
    public static String CB_VIDEO_LOCATION = "LOCATION_VIDEO";

    /**
     * Each flag is true from a cache success until that location is displayed or fails to load.
     */
    static boolean cachedLocation1 = false;
    static boolean cachedLocation2 = false;
    static boolean cachedLocation3 = false;
    static boolean cachedVideoLocation = false;

    /**
     * Records the same state keyed by any location name, including names outside the four
     * constants.
     */
    private static HashMap<String,Boolean> cachedLocation = new HashMap<String, Boolean>();


    /**
     * Lets loadInterstialFail retry only once while all three P locations stay uncached.
     */
    static boolean loadall = true;

    public static void onStart(Activity activity){
        if(appId != null){
            Chartboost.onStart(activity);
        }
    }

    public static void stop(Activity activity) {
        if(appId != null) {
            Chartboost.onStop(activity);
        }
    }
    public static void destroy(Activity activity) {
        if(appId != null) {
            Chartboost.onDestroy(activity);
        }
    }
    /**
     * Returns the SDK's answer on whether it handled the back press, or false when not
     * initialized.
     */
    public static boolean onBackPressed(Activity activity) {
        if(appId != null) {
            return Chartboost.onBackPressed();
        }

        return false;
    }
    /**
     * The id is stored even when null, which turns the lifecycle and show methods into no-ops; it
     * is stored before initCB, so it stays set if starting the SDK throws.
     */
    private static void init(Activity activity, String newAppId, String newAppSig,
                             ChartboostDelegate delegate) {
        appId = newAppId;
        appSig = newAppSig;
        if(appId != null) {
            initCB(activity, delegate);
        }
    }


    /**
     * Starts the SDK, sets full logging and the delegate, runs onCreate and onStart for the
     * activity, then requests every location not yet cached.
     */
    private static void initCB(Activity activity, ChartboostDelegate delegate) {
        Log.d("DEBUG", "CReating new Chartboost obj");

        Chartboost.startWithAppId(activity, appId, appSig);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.setDelegate(delegate);

        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);

        cacheInterstitialAll();
    }

    /**
     * Nothing is requested while AndroidAdsHandler.adsEnabled is false; the video location is
     * cached as an interstitial like the others.
     */
    public static void cacheInterstitialAll() {
        if(AndroidAdsHandler.adsEnabled){

            if(!cachedLocation1){
                Chartboost.cacheInterstitial(CB_LOCATION_P1);
            }
            if(!cachedLocation2) {
                Chartboost.cacheInterstitial(CB_LOCATION_P2);
            }
            if(!cachedLocation3) {
                Chartboost.cacheInterstitial(CB_LOCATION_P3);
            }
            if(!cachedVideoLocation){
                Chartboost.cacheInterstitial(CB_VIDEO_LOCATION);
            }
        }
    }

    /**
     * Requests the location even if its flag says it is already cached.
     */
    public static void cacheInterstitial(String location){
        if(AndroidAdsHandler.adsEnabled){
            Chartboost.cacheInterstitial(location);
        }
    }
    public static void loadInterstialFail(String location) {

        // Example: P1 fails while P1, P2 and P3 are all uncached and loadall is true, so loadall
        // becomes false and all are requested again; if P2 then fails with all still uncached,
        // nothing is retried. Once any P location is cached, the next failure sets loadall back to
        // true.
        if(!cachedLocation1 && !cachedLocation2 && !cachedLocation3) {
            if(loadall) {
                loadall = false;
                cacheInterstitialAll();
            }
        }else {
            loadall = true;
        }

    }

    /**
     * Shows an ad only when initialized, the location is non-null, the SDK has one cached there
     * and InterstitialHelper.adAllowed agrees; the result says whether it was shown.
     */
    public static boolean showIntrestitial(String location){
        boolean intertitial = false;

        if(appId != null && location != null) {
            if(Chartboost.hasInterstitial(location) && InterstitialHelper.adAllowed()) {
                Chartboost.showInterstitial(location);
                intertitial = true;
            }
        }

        return intertitial;
    }
    /**
     * Asks the SDK directly, without the null checks that showIntrestitial makes.
     */
    public static boolean hasInterstitial(String location){
        return Chartboost.hasInterstitial(location);
    }

    /**
     * Any Exception thrown by init is caught and printed, so startup continues past a failed SDK
     * start.
     */
    public static void initFullScreen(final Activity ctx, final String cbAppId,final String cbAppSig) {
        final ChartboostDelegate cbDelegate = new ChartboostDelegate() {
            @Override
            public boolean shouldRequestInterstitial(String location) {
                // Requests and displays are always allowed here; the decision to show is made in
                // showIntrestitial.
                return true;
            }

            @Override
            public boolean shouldDisplayInterstitial(String location) {
                return true;
            }

            @Override
            public void didCacheInterstitial(String location) {
                // Sets the flag of the matching fixed location and, for any location, the map
                // entry.
                if (location.equals(ChartboostHelper.CB_LOCATION_P1)) {
                    ChartboostHelper.cachedLocation1 = true;
                }
                if (location.equals(ChartboostHelper.CB_LOCATION_P2)) {
                    ChartboostHelper.cachedLocation2 = true;
                }
                if (location.equals(ChartboostHelper.CB_LOCATION_P3)) {
                    ChartboostHelper.cachedLocation3 = true;
                }
                if (location.equals(ChartboostHelper.CB_VIDEO_LOCATION)) {
                    ChartboostHelper.cachedVideoLocation = true;
                }
                ChartboostHelper.cachedLocation.put(location, true);
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {

                // Only the three P locations feed the retry logic, and their failures leave the
                // map untouched; the video or any other location is just marked uncached in the
                // map and logged.
                if (location.equals(ChartboostHelper.CB_LOCATION_P1)) {
                    ChartboostHelper.cachedLocation1 = false;
                    ChartboostHelper.loadInterstialFail(location);
                } else if (location.equals(ChartboostHelper.CB_LOCATION_P2)) {
                    ChartboostHelper.cachedLocation2 = false;
                    ChartboostHelper.loadInterstialFail(location);
                } else if (location.equals(ChartboostHelper.CB_LOCATION_P3)) {
                    ChartboostHelper.cachedLocation3 = false;
                    ChartboostHelper.loadInterstialFail(location);
                } else {
                    if (location.equals(ChartboostHelper.CB_VIDEO_LOCATION)) {
                        ChartboostHelper.cachedVideoLocation = false;
                    }
                    ChartboostHelper.cachedLocation.put(location, false);
                    Log.d("SpiceAds", "Cache Interstititial Location : " + location);
                    Log.d("SpiceAds", "Cache Interstititial Location : "+ location);
                }
            }

            @Override
            public void didCacheInPlay(String location) {
                super.didCacheInPlay(location);
            }

            @Override
            public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
                super.didFailToLoadInPlay(location, error);
            }

            @Override
            public void didPauseClickForConfirmation() {
                super.didPauseClickForConfirmation();
            }

            @Override
            public void didDismissInterstitial(String location) {
                // Re-requests every uncached location; the dismissed one was cleared on display,
                // so it is cached again.
                ChartboostHelper.cacheInterstitialAll();
            }

            @Override
            public void didCloseInterstitial(String location) {

            }

            @Override
            public void didClickInterstitial(String location) {

            }

            @Override
            public void didDisplayInterstitial(String location) {

                // Reports the display first, then clears the flag because the cached ad has been
                // used.
                InterstitialHelper.interstitialDisplayed();

                if (location.equals(ChartboostHelper.CB_LOCATION_P1)) {
                    ChartboostHelper.cachedLocation1 = false;
                }
                if (location.equals(ChartboostHelper.CB_LOCATION_P2)) {
                    ChartboostHelper.cachedLocation2 = false;
                }
                if (location.equals(ChartboostHelper.CB_LOCATION_P3)) {
                    ChartboostHelper.cachedLocation3 = false;
                }
                if (location.equals(ChartboostHelper.CB_VIDEO_LOCATION)) {
                    ChartboostHelper.cachedVideoLocation = false;
                }
                ChartboostHelper.cachedLocation.put(location, false);
            }

            @Override
            public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {

            }

            @Override
            public void didCacheMoreApps(String location) {

            }

            @Override
            public void didDismissMoreApps(String location) {

            }

            @Override
            public void didCloseMoreApps(String location) {

            }

            @Override
            public void didClickMoreApps(String location) {

            }

            @Override
            public void didDisplayMoreApps(String location) {

            }

            @Override
            public void didFailToRecordClick(String uri, CBError.CBClickError error) {

            }

            // Rewarded video display is allowed, and its other events are ignored.
            @Override
            public boolean shouldDisplayRewardedVideo(String location) {
                return true;
            }

            @Override
            public void didCacheRewardedVideo(String location) {

            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {

            }

            @Override
            public void didDismissRewardedVideo(String location) {

            }

            @Override
            public void didCloseRewardedVideo(String location) {

            }

            @Override
            public void didClickRewardedVideo(String location) {

            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {

            }

            @Override
            public void didDisplayRewardedVideo(String location) {

            }

            @Override
            public void willDisplayVideo(String location) {

            }

            // Requests and displays of more-apps pages are refused.
            @Override
            public boolean shouldRequestMoreApps(String location) {
                return false;
            }

            @Override
            public boolean shouldDisplayMoreApps(String location) {
                return false;
            }
        };


        try {
            init(ctx, cbAppId,
                    cbAppSig, cbDelegate);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }


}
