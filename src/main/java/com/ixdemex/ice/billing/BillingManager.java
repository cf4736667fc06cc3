package com.ixdemex.ice.billing;

import android.app.Activity;

import com.android.billingclient.api.b;
import com.android.billingclient.api.d;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.ixdemex.ice.FloatingViewService;

import java.util.List;

/**
 * Keeps its own billing client and reads the owned subscriptions from it.
 */
public class BillingManager {
    private final b billingClient;
    private final BillingListener billingListener;
    private int billingClientResponseCode = -1;

    public interface BillingListener {
        void onBillingClientSetupFinished();
        void onPurchasesUpdated(List<g> purchases);
    }

    public BillingManager(Activity activity, final BillingListener billingListener) {
        this.billingListener = billingListener;
        billingClient = b.a(activity).a();
        billingClient.a(new d() {
            @Override
            public void a(int responseCode) {
                billingClientResponseCode = responseCode;
                billingListener.onBillingClientSetupFinished();
            }

            @Override
            public void a() {
                billingClientResponseCode = -1;
            }
        });
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    /**
     * Sets FloatingViewService.purchased from the owned subscriptions.
     */
    public void queryPurchases() {
        billingClient.a("subs", new h() {
            @Override
            public void a(int responseCode, List<g> purchasesList) {
                if (responseCode == 0) {
                    FloatingViewService.purchased = !purchasesList.isEmpty();
                    billingListener.onPurchasesUpdated(purchasesList);
                }
            }
        });
    }

    public void destroy() {
        billingClient.b();
    }
}
