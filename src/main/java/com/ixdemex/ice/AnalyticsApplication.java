package com.ixdemex.ice;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.g;

/**
 * The app's Application. Holds the one analytics tracker and sets the shared preferences, so
 * that any screen can open first.
 */
public class AnalyticsApplication extends Application {
    private g tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        FloatingViewService.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    synchronized public g getTracker() {
        if (tracker == null) {
            tracker = new g();
        }
        return tracker;
    }
}
