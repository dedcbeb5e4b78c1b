/*
 * Wraps Google Analytics for an Android app behind a lazily created singleton. onCreate stores the
 * property id and sends an app view. logCustomEvent and sendMapParams then reuse the same cached
 * app tracker, and onStart and onStop pass activity lifecycle reports to the GoogleAnalytics
 * instance. getTracker builds a tracker on first request and keeps it in a map keyed by
 * TrackerName, so the app tracker keeps whatever property id was set at that first request.
 */
package com.example.spice_referrer;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class Referrer {
    private static Referrer instance = null;
    /**
     * Shared across all calls: onCreate overwrites it, and getTracker reads it only when it first
     * builds the app tracker.
     */
    private static String PROPERTY_ID = "UA-XXXXXXXX-X";
    private String global_tracker;
    private String ecommerce_tracker;
    /**
     * Holds one tracker per TrackerName, filled by getTracker; nothing in this class removes
     * entries.
     */
    public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    private Referrer() {
    }

    public static Referrer getInstance() {
        if (instance == null) {
            instance = new Referrer();
        }
        return instance;
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * Sets up analytics with the given property id and sends an app view for the given screen name.
     */

    public void onCreate(Application application,
                         String propertyId, String screenName) {
        GoogleAnalytics.getInstance(application).getLogger().setLogLevel(0);
        // Must be set before getTracker first builds the app tracker, because a cached tracker is
        // not rebuilt when this field changes later.
        PROPERTY_ID = propertyId;
        Tracker appTracker = getTracker(application, Referrer.TrackerName.APP_TRACKER);
        // The screen name stays set on the cached tracker, so later app views sent by
        // logCustomEvent carry it too.
        appTracker.setScreenName(screenName);
        appTracker.send(new HitBuilders.AppViewBuilder().build());

    }

    /**
     * This method is used to track Custom Events such as Button Clicks, etc.,
     */
    public void logCustomEvent(Application application,
                               Activity activity, String key, String value) {
        Tracker appTracker = getTracker(application, Referrer.TrackerName.APP_TRACKER);
        // Tracker.set keeps the pair on the tracker, so it goes out with this hit and with every
        // later hit from the same tracker until it is overwritten.
        appTracker.set(key,value);
	Log.d("GA","logCustomEvent:"+key+","+value);
        // Send a screen view.
        appTracker.send(new HitBuilders.AppViewBuilder().build());
    }
     /**
      * Sends a map the caller built, for example with a HitBuilders builder, unchanged through the
      * app tracker.
      */
     public void sendMapParams(Application application,
                               Activity activity, Map<String, String> map) {
        Tracker appTracker = getTracker(application, Referrer.TrackerName.APP_TRACKER);
        appTracker.send(map);
    }

    public void onStart(Application application, Activity activity) {
        GoogleAnalytics.getInstance(application).reportActivityStart(activity);
    }

    public void onStop(Application application, Activity activity) {
        GoogleAnalytics.getInstance(application).reportActivityStop(activity);
    }

    /**
     * Synchronized, so concurrent first requests for the same name create only one tracker. The
     * first call for a name builds it and every later call returns the cached one.
     */
    synchronized private Tracker getTracker(Application application, TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
            Tracker t;
            // Example: after onCreate(app, "UA-1", "Home") the app tracker is built from "UA-1"
            // and stored. A second onCreate with "UA-2" changes PROPERTY_ID but still gets the
            // cached "UA-1" tracker.
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(global_tracker);
            } else {
                t = analytics.newTracker(ecommerce_tracker);
            }
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

}
