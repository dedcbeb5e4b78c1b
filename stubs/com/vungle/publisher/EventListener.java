// Stand-in for the Vungle video ads SDK's listener (com.vungle.publisher.EventListener).
package com.vungle.publisher;

public interface EventListener {

    public void onAdEnd(boolean wasCallToActionClicked);

    public void onAdStart();

    public void onAdPlayableChanged(boolean isAdPlayable);

    public void onAdUnavailable(String reason);

    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
