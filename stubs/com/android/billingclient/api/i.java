/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

import java.util.List;

/** Answer of a billing flow. */
public interface i {
    void a(int responseCode, List<g> purchases);
}
