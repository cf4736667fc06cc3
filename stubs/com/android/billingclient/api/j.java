/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

/** Details of a product: id a(), price text c(), currency code d(), title e(). */
public class j {
    private final String id, title, price, currency;
    final String type;

    public j(String id, String type, String title, String price, String currency) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.price = price;
        this.currency = currency;
    }

    public String a() {
        return id;
    }

    public String c() {
        return price;
    }

    public String d() {
        return currency;
    }

    public String e() {
        return title;
    }
}
