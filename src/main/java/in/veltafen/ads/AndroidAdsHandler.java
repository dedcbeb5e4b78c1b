/*
 * Implements AdsHandler on Android. initAds sets the shared flag, starts ChartboostHelper and the
 * video network, and ties each video's end to InterstitialHelper's cap. Every view change and
 * every ad show is posted to the UI thread. Because adsEnabled is static, all handlers share it.
 * Once disableAds clears it, showInterstitial and showBannerAd return at once.
 */
package in.veltafen.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import in.veltafen.VideoAdNetworks.VungleAdNetwork;
import in.veltafen.VideoAdsMediation.VideoAdListener;

/**
 * Interstitials through Chartboost, then a Vungle video when no interstitial is cached. The banner
 * belongs in the view adLayoutId; no AdMob or MoPub SDK is on the class path, so their ids are
 * kept unused and the banner area stays empty.
 */
public class AndroidAdsHandler implements AdsHandler {

    /**
     * This flag is static and package-visible, so every instance shares it. It starts true and is
     * changed only by initAds or disableAds.
     */
    static boolean adsEnabled = true;

    private Activity activity;
    private int adLayoutId;
    private String chartboostAppId;
    private String chartboostSig;
    private String videoAdId;
    private VungleAdNetwork vungleAdNetwork = new VungleAdNetwork();

    public AndroidAdsHandler(Activity activity, String mopubBannerId, String mopubLargeBannerId,
                             String admobBannerId, String admobLargeBannerId, String mopubInterstitialId,
                             String admobInterstitialId, String crossPromoInterstitialId, int adLayoutId,
                             String chartboostAppId, String chartboostSig, String videoAdId) {
        this.activity = activity;
        this.adLayoutId = adLayoutId;
        this.chartboostAppId = chartboostAppId;
        this.chartboostSig = chartboostSig;
        this.videoAdId = videoAdId;
    }

    @Override
    public void initAds(boolean enabled) {
        adsEnabled = enabled;
        ChartboostHelper.initFullScreen(activity, chartboostAppId, chartboostSig);
        // The completed flag is ignored. A video that ends early restarts the cap just as a
        // finished one does.
        vungleAdNetwork.setVideoAdListner(new VideoAdListener() {
            @Override
            public void onAdEnd(boolean completed) {
                InterstitialHelper.interstitialDisplayed();
            }
        });
        vungleAdNetwork.initVideoAds(activity, videoAdId);
    }

    /**
     * The timeout is the least time between two interstitials.
     */
    @Override
    public void setTimeoutinMiliSeconds(int timeout) {
        // This writes InterstitialHelper's static interval, so the new value applies to every
        // handler.
        InterstitialHelper.interval = timeout;
    }

    // The game calls in from its own thread; views are touched on the UI thread.
    @Override
    public void hideAdds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(adLayoutId).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void keyBackPressed() {
        // Closes a Chartboost ad on screen, if any.
        ChartboostHelper.onBackPressed(activity);
    }

    @Override
    public void showInterstitial(final String[] providerPriority) {
        if (!adsEnabled) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Providers other than chartboost are skipped. The first location that shows an ad
                // ends the run, so the video below is reached only when no location shows one. For
                // example, with {"chartboost"} and nothing at any of the four locations, the video
                // is tried next.
                for (String provider : providerPriority) {
                    if (provider.equals("chartboost")) {
                        String[] locations = { ChartboostHelper.CB_LOCATION_P1, ChartboostHelper.CB_LOCATION_P2,
                                ChartboostHelper.CB_LOCATION_P3, ChartboostHelper.CB_VIDEO_LOCATION };
                        for (String location : locations) {
                            if (ChartboostHelper.showIntrestitial(location)) {
                                return;
                            }
                        }
                    }
                }
                // Only the video is held to the cap. For example, with an interval of 5000 and the
                // last video ending 3000 ms ago, adAllowed is false and nothing shows.
                if (InterstitialHelper.adAllowed() && vungleAdNetwork.isVungleVideoAvailable()) {
                    vungleAdNetwork.showVideo();
                }
            }
        });
    }

    @Override
    public void showBannerAd(final int horizontalRule, final int verticalRule, int size, String provider) {
        if (!adsEnabled) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View adLayout = activity.findViewById(adLayoutId);
                // The cast requires the banner view to sit in a RelativeLayout. addRule sets a
                // single rule and keeps any rules added by earlier calls.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
                params.addRule(horizontalRule);
                params.addRule(verticalRule);
                adLayout.setLayoutParams(params);
                adLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void disableAds() {
        // The flag is cleared before hiding, so a later showBannerAd returns without making the
        // view visible again.
        adsEnabled = false;
        hideAdds();
    }

    @Override
    public boolean isAdsEnabled() {
        return adsEnabled;
    }
}
