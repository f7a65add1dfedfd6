// Stand-in for Google Analytics' GoogleAnalytics (library not served here): the per-app analytics service that hands out trackers.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;
    private final List<Tracker> trackers = new ArrayList<>();
    private int localDispatchPeriod = 1800;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /** One service per application; a new application (e.g. a new test run) gets a new one. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) instance = new GoogleAnalytics(application);
        return instance;
    }

    /** Seconds between dispatches; this stand-in keeps every hit in its tracker instead of dispatching. */
    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
        Log.d(Tracker.TAG, "local dispatch period " + seconds + " s");
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(trackingId);
        trackers.add(tracker);
        return tracker;
    }

    /** Beyond the real API: the trackers made so far, oldest first (a test reads their hits). */
    public synchronized List<Tracker> getTrackers() {
        return new ArrayList<>(trackers);
    }
}
