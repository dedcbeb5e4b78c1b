// Stand-in for the Vungle video ads SDK (com.vungle.publisher.VunglePub); it never has a video.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

    private static VunglePub instance = new VunglePub();

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void setEventListeners(EventListener... eventListeners) {
    }

    public boolean isAdPlayable() {
        return false;
    }

    public void playAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
