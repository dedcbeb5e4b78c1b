package in.veltafen.ads;

/**
 * Ads as the game sees them; the platform supplies the implementation.
 */
public interface AdsHandler {

    public void initAds(boolean enabled);

    public void setTimeoutinMiliSeconds(int timeout);

    public void hideAdds();

    public void keyBackPressed();

    /**
     * Providers are tried in the given order.
     */
    public void showInterstitial(String[] providerPriority);

    /**
     * The two rules are RelativeLayout rules placing the banner (e.g. 14 CENTER_HORIZONTAL, 12
     * ALIGN_PARENT_BOTTOM).
     */
    public void showBannerAd(int horizontalRule, int verticalRule, int size, String provider);

    public void disableAds();

    public boolean isAdsEnabled();
}
