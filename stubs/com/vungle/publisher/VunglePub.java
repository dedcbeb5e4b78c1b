// Stand-in for the Vungle video ads SDK (com.vungle.publisher.VunglePub). It never has a video to
// play; asked to play anyway it reports the ad unavailable.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

    private static VunglePub instance = new VunglePub();
    private EventListener[] listeners = new EventListener[0];

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners;
    }

    public boolean isAdPlayable() {
        return false;
    }

    public void playAd() {
        for (EventListener listener : listeners) {
            listener.onAdUnavailable("No ad available");
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
