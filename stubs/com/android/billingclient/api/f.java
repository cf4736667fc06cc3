/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

/** A listener with no callbacks. */
public interface f {
}
