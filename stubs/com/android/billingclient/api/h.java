/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

import java.util.List;

/** Answer of a purchases query. */
public interface h {
    void a(int responseCode, List<g> purchasesList);
}
