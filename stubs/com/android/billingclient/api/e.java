/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

/** Billing flow parameters: the product to buy. */
public class e {
    final j product;

    private e(j product) {
        this.product = product;
    }

    public static a i() {
        return new a();
    }

    public static class a {
        private j product;

        public a a(j product) {
            this.product = product;
            return this;
        }

        public e a() {
            return new e(product);
        }
    }
}
