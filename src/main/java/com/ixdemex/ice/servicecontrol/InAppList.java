package com.ixdemex.ice.servicecontrol;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.k;
import com.ixdemex.ice.AnalyticsApplication;
import com.ixdemex.ice.FloatingViewService;
import com.ixdemex.ice.R;
import com.ixdemex.ice.billing.BillingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is passed to the client builder via .a(this). Its a(int, List) method below
 * receives the purchase response codes.
 */
public class InAppList extends Activity implements i {
    static Context context;
    public WindowManager windowManager;

    private Button buyProButton, buyPro2Button, buyPro3Button;

    k.a skuParamsBuilder;
    private BillingManager billingManager;
    private com.android.billingclient.api.b billingClient;
    Activity activity;
    // Layout Inflater
    private LayoutInflater inflater;
    private ShareActionProvider shareActionProvider;


    private int startCount;
    private TextView monthPriceView, yearPriceView, monthCurrencyView, yearCurrencyView, monthTitleView, yearTitleView;

    public InAppList() {
    }

    public InAppList(Context main) {
        context = main;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inapplist);
        activity = this;

        // This is where tracker gets assigned. Other screens null-check it, but every use in this
        // class assumes the cast to AnalyticsApplication succeeded.
        FloatingViewService.tracker = ((AnalyticsApplication) getApplication()).getTracker();
        FloatingViewService.tracker.a("Automatic Clicker - InAppList");
        FloatingViewService.tracker.a(new com.google.android.gms.analytics.e.c().a());

        billingManager = new BillingManager(this, new BillingManager.BillingListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }
            @Override
            public void onPurchasesUpdated(List<g> purchases) {

            }
        });


        buyProButton = (Button) findViewById(R.id.buy_pro);
        buyPro2Button = (Button) findViewById(R.id.buy_pro2);
        buyPro3Button = (Button) findViewById(R.id.buy_pro3);

        monthTitleView = (TextView) findViewById(R.id.month_title);
        monthPriceView = (TextView) findViewById(R.id.month_price);
        monthCurrencyView = (TextView) findViewById(R.id.month_currency);


        yearTitleView = (TextView) findViewById(R.id.year_title);
        yearPriceView = (TextView) findViewById(R.id.year_price);
        yearCurrencyView = (TextView) findViewById(R.id.year_currency);

        try {
            billingClient = com.android.billingclient.api.b.a(this)
                    .a(this)
                    .a();
            billingClient.a(new com.android.billingclient.api.d() {
                @Override
                public void a(int setupResponseCode) {
                    // Only response 0 goes on to query products and wire the buy buttons. On any
                    // other code the buttons get no listener.
                    if(setupResponseCode == 0) {
                        List<String> skuList = new ArrayList<> ();
                        // Three subscription ids are queried together under type "subs".
                        skuList.add("subscription10");
                        skuList.add("subscription102");
                        skuList.add("subscription103");
                        skuParamsBuilder = k.c();
                        skuParamsBuilder.a(skuList).a("subs");
                        billingClient.a(skuParamsBuilder.a(), (responseCode, skuDetailsList) -> {
                         if (responseCode == 0 && skuDetailsList != null) {
                            for (int index = 0; index < skuDetailsList.size() ;index ++) {
                                // Drops the first character and all commas, e.g. "$1,200" becomes
                                // "1200". That relies on a one-character prefix before the amount.
                                String price = skuDetailsList.get(index).c().substring(1).replace(",", "");
                                String cur = skuDetailsList.get(index).d();

                                Log.d("title : ", String.valueOf(skuDetailsList.get(index).e()));
                                Log.d("sku : ", String.valueOf(skuDetailsList.get(index).a()));
                                Log.d("price : ", String.valueOf(skuDetailsList.get(index).c()));

                                // Views are filled by position in the returned list, not by
                                // product id. Index 0 shows no price.
                                if(index == 1) {
                                    monthPriceView.setText(price);
                                    monthCurrencyView.setText(cur + " / Month");
                                } else if (index == 2){
                                    // Yearly price shown per month with integer division, e.g.
                                    // 1200 gives 100 and 1000 gives 83.
                                    yearPriceView.setText(String.valueOf(Integer.parseInt(price) / 12));
                                    yearCurrencyView.setText(cur + " / Month");
                                }

                            }
                             Log.d("skuDetailsList.Size() : ", String.valueOf(skuDetailsList.size()));
                            // Listeners are attached only after a successful product query, so
                            // before that the buttons do nothing.
                            buyProButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    FloatingViewService.tracker.a("Pro1");
                                    FloatingViewService.tracker.a(new com.google.android.gms.analytics.e.c().a());

                                    com.android.billingclient.api.e flowParams = com.android.billingclient.api.e.i()
                                            .a(skuDetailsList.get(0))
                                            .a();
                                    billingClient.a(activity, flowParams);

                                }
                            });

                                buyPro2Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        FloatingViewService.tracker.a("Pro2");
                                        FloatingViewService.tracker.a(new com.google.android.gms.analytics.e.c().a());

                                        // The size check keeps a shorter result list from throwing
                                        // when the second button is pressed.
                                        if(skuDetailsList.size() > 1 && skuDetailsList.get(1) != null) {
                                           com.android.billingclient.api.e flowParams = com.android.billingclient.api.e.i()
                                                   .a(skuDetailsList.get(1))
                                                   .a();
                                           billingClient.a(activity, flowParams);
                                       }

                                    }
                                });
                                buyPro3Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        FloatingViewService.tracker.a("Pro3");
                                        FloatingViewService.tracker.a(new com.google.android.gms.analytics.e.c().a());
                                        if(skuDetailsList.size() > 2 && skuDetailsList.get(2) != null) {
                                            com.android.billingclient.api.e flowParams = com.android.billingclient.api.e.i()
                                                    .a(skuDetailsList.get(2))
                                                    .a();
                                            billingClient.a(activity, flowParams);
                                        }

                                    }
                                });
                        }
                    });

                        // The result of this query is ignored.
                        billingClient.a("inapp", new h() {
                            @Override
                            public void a(int responseCode, List<g> purchasesList) {
                            }
                        });

                    // purchased is read right after this call, so it only reflects whatever value
                    // is set by the time the next line runs.
                    billingManager.queryPurchases();


                    if( FloatingViewService.purchased) {
                            Log.d("FloatingViewService.purchased == true : ", "true");
                            buyProButton.setVisibility(View.GONE);
                            // A recorded purchase hides the first buy button and raises proLimit
                            // to 48.
                            FloatingViewService.proLimit = 48;
                        }

                    }
            }

            @Override
            public void a() {
                // The no-argument callback only shows a connection hint. No retry is made here.
                Toast.makeText(getApplicationContext(), "Check your connection", Toast.LENGTH_SHORT).show();
            }
        });
        }catch (Exception e) {
            e.printStackTrace();
        }

        // start_cnt is also incremented in onResume, which runs right after onCreate. A first
        // launch therefore goes 0→1→2.
        FloatingViewService.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        startCount = 1 + FloatingViewService.preferences.getInt("start_cnt", 0);
        SharedPreferences.Editor editor = FloatingViewService.preferences.edit();
        editor.putInt("start_cnt", startCount);
        editor.apply();




        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main, menu);

        MenuItem shareItem = menu.findItem(R.id.shareButton);
        shareActionProvider = (ShareActionProvider) shareItem.getActionProvider();
        shareActionProvider.setShareIntent(createShareIntent());

        shareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
            @Override
            public boolean onShareTargetSelected(ShareActionProvider provider, Intent intent) {
                // The network country code is appended to the event name.
                String countryCode = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkCountryIso();

                FloatingViewService.tracker.a("doShare clicked - " + countryCode);
                FloatingViewService.tracker.a(new com.google.android.gms.analytics.e.c().a());

                // Makes the next onResume open the rate screen unless "rate" is already set.
                FloatingViewService.showRate = true;
                Log.d("do share", "clicked");

                // Returning false lets the provider go ahead and launch the chosen share target.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    public Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareSubBody = getResources().getString(R.string.recommend_app) +
                "https://play.google.com/store/apps/details?id=com.example.floatingwidget \n\n";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Auto Clicker - Super Fast");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareSubBody);
        return  shareIntent;
    }

    // Billing ======


    @Override
    public void a(int responseCode, List<g> purchases) {
        // Code 0 with a null list is not treated as success. It falls through to the final "try
        // again" branch.
        Log.d("onPurchased : ", String.valueOf(responseCode));
        try {
            if (responseCode == 0 && purchases != null) {
                for (g purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (responseCode == 1) {
                // Handle an error caused by a user cancelling the purchase flow.

                FloatingViewService.tracker.a("Automatic Clicker Remove Ads user cancelled");
                FloatingViewService.tracker.a(new com.google.android.gms.analytics.e.c().a());
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_cancelled), Toast.LENGTH_SHORT).show();
            } else if (responseCode == 7) {
                // Handle an item that is already owned.

                FloatingViewService.tracker.a("Automatic Clicker Remove Ads item_already_owned");
                FloatingViewService.tracker.a(new com.google.android.gms.analytics.e.c().a());
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.already_purchased), Toast.LENGTH_SHORT).show();
            }
            else {
                // Handle any other error codes.

                FloatingViewService.tracker.a("Automatic Clicker Remove Ads please_try_again_later");
                FloatingViewService.tracker.a(new com.google.android.gms.analytics.e.c().a());
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    f emptyListener = new f() {
    };

    private void handlePurchase(g purchase) {
        FloatingViewService.purchased = true;
        buyProButton.setVisibility(View.GONE);
        FloatingViewService.proLimit = 48;
    }

    private DialogInterface.OnClickListener marketClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, final int which) {
            openMarket();
        }
    };

    /**
     * The market: scheme needs a store app installed. Without one, startActivity throws and a
     * toast is shown instead.
     */
    private void openMarket() {
        Uri uri = Uri.parse("market://details?id=com.example.floatingwidget");

        Intent i = new Intent (Intent.ACTION_VIEW, uri);

        try {
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }





    @Override
    protected void onResume() {
        super.onResume();

        // Purchases are re-queried only when the manager's client reports response 0.
        if (this.billingManager != null
                && this.billingManager.getBillingClientResponseCode() == 0) {
            this.billingManager.queryPurchases();
        }

        FloatingViewService.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        startCount = 1 + FloatingViewService.preferences.getInt("start_cnt", 0);
        SharedPreferences.Editor editor = FloatingViewService.preferences.edit();
        editor.putInt("start_cnt", startCount);
        editor.apply();

        Log.d("startCnt : ", String.valueOf(startCount));

        // Fires on counts 1, 7, 13 and so on. With the double count on first launch, the first
        // prompt comes at count 7.
        if(startCount % 6 == 1) {
            FloatingViewService.showRate = true;
        }

        // showRate is cleared before opening the rate screen, so each trigger shows it once. A
        // saved "rate" of true suppresses it entirely.
        if(FloatingViewService.showRate == true) {
            if (!FloatingViewService.preferences.getBoolean("rate", false)) {
                FloatingViewService.showRate = false;
                startActivity(new Intent(this, RateActivity.class));
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("BillingManager", "Destroying helper.");
        // Releases the manager's billing connection when the screen is destroyed.
        if (billingManager != null) {
            billingManager.destroy();
        }
    }



}
