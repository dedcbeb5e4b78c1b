/*
 * Called when a video ad ends. AndroidAdsHandler restarts the interstitial cap from it.
 */
package in.veltafen.VideoAdsMediation;

public interface VideoAdListener {

    public void onAdEnd(boolean completed);
}
