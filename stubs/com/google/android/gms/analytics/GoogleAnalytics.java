// Stand-in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics). No hit is
// ever sent anywhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private Logger logger = new Logger();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }

    /**
     * Returns a Tracker that sends nothing, whereas a real tracker sends hits.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
