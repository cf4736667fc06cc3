/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

/** A purchase of one product. */
public class g {
    public final j product;

    public g(j product) {
        this.product = product;
    }
}
