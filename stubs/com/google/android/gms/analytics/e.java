/* Stand-in for Google Analytics (not served here): not the real library. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class e {
    /** Screen-view hit builder. */
    public static class c {
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }
}
