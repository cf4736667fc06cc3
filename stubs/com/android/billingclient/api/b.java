/* Stand-in for the billing library (not served here): not the real client. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The billing client. The store's state is shared by every client in the process: products is
 * filled by the caller as a store console would, owned holds the bought purchases.
 */
public class b {
    public static final List<j> products = new ArrayList<>();
    public static final List<g> owned = new ArrayList<>();
    /** Answer of the next billing flow: unpaid unless a test's own call sets 0 (paid). */
    public static int nextFlowResponse = 3;
    /** False makes connecting fail. */
    public static boolean online = true;

    private final i listener;
    private boolean ready;

    private b(i listener) {
        this.listener = listener;
    }

    public static a a(Context context) {
        return new a();
    }

    public static class a {
        private i listener;

        public a a(i listener) {
            this.listener = listener;
            return this;
        }

        public b a() {
            return new b(listener);
        }
    }

    /** Connects, answering 0, or the disconnected callback when offline. */
    public void a(d callback) {
        ready = online;
        if (ready) {
            callback.a(0);
        } else {
            callback.a();
        }
    }

    /** Ends the connection. */
    public void b() {
        ready = false;
    }

    /** Answers the details of the requested products of that type that the store holds. */
    public void a(k params, l callback) {
        if (!ready) {
            callback.a(-1, null);
            return;
        }
        List<j> found = new ArrayList<>();
        for (j product : products) {
            if (params.ids.contains(product.a()) && params.type.equals(product.type)) {
                found.add(product);
            }
        }
        callback.a(0, found);
    }

    /** The billing flow: its answer goes to the client's purchase listener. */
    public void a(Activity activity, e params) {
        int response = ready ? nextFlowResponse : -1;
        nextFlowResponse = 3;
        if (response == 0) {
            g purchase = new g(params.product);
            owned.add(purchase);
            listener.a(0, Collections.singletonList(purchase));
        } else {
            listener.a(response, null);
        }
    }

    /** Answers the owned purchases of that type. */
    public void a(String type, h callback) {
        if (!ready) {
            callback.a(-1, null);
            return;
        }
        List<g> found = new ArrayList<>();
        for (g purchase : owned) {
            if (type.equals(purchase.product.type)) {
                found.add(purchase);
            }
        }
        callback.a(0, found);
    }
}
