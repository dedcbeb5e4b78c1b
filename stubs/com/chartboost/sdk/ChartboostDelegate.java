// Stand-in for the Chartboost ads SDK's delegate (com.chartboost.sdk.ChartboostDelegate): the
// callbacks an app overrides, with the SDK's defaults (requests and displays allowed).
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {

    public boolean shouldRequestInterstitial(String location) { return true; }

    public boolean shouldDisplayInterstitial(String location) { return true; }

    public boolean shouldDisplayRewardedVideo(String location) { return true; }

    public boolean shouldRequestMoreApps(String location) { return true; }

    public boolean shouldDisplayMoreApps(String location) { return true; }

    public void didCacheInterstitial(String location) { }

    public void didCacheInPlay(String location) { }

    public void didDismissInterstitial(String location) { }

    public void didCloseInterstitial(String location) { }

    public void didClickInterstitial(String location) { }

    public void didDisplayInterstitial(String location) { }

    public void didCacheMoreApps(String location) { }

    public void didDismissMoreApps(String location) { }

    public void didCloseMoreApps(String location) { }

    public void didClickMoreApps(String location) { }

    public void didDisplayMoreApps(String location) { }

    public void didCacheRewardedVideo(String location) { }

    public void didDismissRewardedVideo(String location) { }

    public void didCloseRewardedVideo(String location) { }

    public void didClickRewardedVideo(String location) { }

    public void didDisplayRewardedVideo(String location) { }

    public void willDisplayVideo(String location) { }

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) { }

    public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) { }

    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) { }

    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) { }

    public void didFailToRecordClick(String uri, CBError.CBClickError error) { }

    public void didCompleteRewardedVideo(String location, int reward) { }

    public void didPauseClickForConfirmation() { }
}
