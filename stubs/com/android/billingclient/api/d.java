/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

/** Connection callbacks: set up with a response code, or disconnected. */
public interface d {
    void a(int responseCode);

    void a();
}
