/* Stand-in for Google Analytics (not served here): not the real library. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The tracker: records each hit with the screen name set before it, and logs it. */
public class g {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    public void a(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Hits are only stored in this list and logged, while the Google Analytics tracker sends them.
     */
    public void a(Map<String, String> hit) {
        Map<String, String> recorded = new HashMap<>(hit);
        recorded.put("screen", screenName);
        hits.add(recorded);
        Log.d("Analytics", recorded.toString());
    }
}
