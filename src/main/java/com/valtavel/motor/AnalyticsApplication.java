package com.valtavel.motor;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: it holds the one analytics tracker that every screen sends through.
 */
public class AnalyticsApplication extends Application {

    private Tracker mTracker;

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
