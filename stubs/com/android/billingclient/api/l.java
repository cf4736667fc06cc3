/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

import java.util.List;

/** Answer of a product query. */
public interface l {
    void a(int responseCode, List<j> details);
}
