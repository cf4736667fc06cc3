package com.ixdemex.ice.servicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ActivityChooserModel;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.android.billingclient.api.b;
import com.android.billingclient.api.g;
import com.android.billingclient.api.j;
import com.ixdemex.ice.AnalyticsApplication;
import com.ixdemex.ice.FloatingViewService;
import com.ixdemex.ice.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InAppListTest {
    private static final int[] BUY_BUTTONS = {R.id.buy_pro, R.id.buy_pro2, R.id.buy_pro3};

    @Before
    public void fillStore() {
        b.products.clear();
        b.owned.clear();
        b.online = true;
        FloatingViewService.purchased = false;
        FloatingViewService.proLimit = 0;
        FloatingViewService.showRate = false;
        b.products.add(new j("subscription10", "subs", "Pro", "$4.99", "USD"));
        b.products.add(new j("subscription102", "subs", "Monthly", "$2.99", "USD"));
        b.products.add(new j("subscription103", "subs", "Yearly", "$1,200", "USD"));
    }

    private static InAppList open() {
        return Robolectric.buildActivity(InAppList.class).setup().get();
    }

    private static String text(InAppList activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> screens(InAppList activity) {
        List<String> screens = new ArrayList<>();
        for (Map<String, String> hit : ((AnalyticsApplication) activity.getApplication()).getTracker().hits) {
            screens.add(hit.get("screen"));
        }
        return screens;
    }

    private static String nextStarted(InAppList activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void showsTheMonthlyAndTheYearlyPricePerMonthAndSendsTheScreenHit() {
        InAppList activity = open();
        assertEquals("2.99", text(activity, R.id.month_price));
        assertEquals("USD / Month", text(activity, R.id.month_currency));
        assertEquals("100", text(activity, R.id.year_price));
        assertEquals("USD / Month", text(activity, R.id.year_currency));
        assertEquals("Automatic Clicker - InAppList", screens(activity).get(0));
    }

    @Test
    public void failedConnectionShowsAHint() {
        b.online = false;
        open();
        assertEquals("Check your connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyButtonsStartTheFlowForTheirProducts() {
        InAppList activity = open();
        for (int n = 0; n < BUY_BUTTONS.length; n++) {
            b.nextFlowResponse = 0;
            activity.findViewById(BUY_BUTTONS[n]).performClick();
            assertEquals(b.products.get(n), b.owned.get(n).product);
            assertTrue(screens(activity).contains("Pro" + (n + 1)));
        }
    }

    @Test
    public void purchaseAnswers() {
        InAppList activity = open();
        int[] codes = {1, 7, 5};
        int[] texts = {R.string.purchase_cancelled, R.string.already_purchased, R.string.please_try_again_later};
        for (int n = 0; n < codes.length; n++) {
            b.nextFlowResponse = codes[n];
            activity.findViewById(R.id.buy_pro2).performClick();
            assertEquals(activity.getString(texts[n]), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(FloatingViewService.purchased);

        b.nextFlowResponse = 0;
        activity.findViewById(R.id.buy_pro2).performClick();
        assertTrue(FloatingViewService.purchased);
        assertEquals(View.GONE, activity.findViewById(R.id.buy_pro).getVisibility());
        assertEquals(48, FloatingViewService.proLimit);
    }

    @Test
    public void ownedPurchaseHidesTheFirstButtonAndResumeQueriesAgain() {
        b.owned.add(new g(b.products.get(1)));
        ActivityController<InAppList> controller = Robolectric.buildActivity(InAppList.class).setup();
        assertEquals(View.GONE, controller.get().findViewById(R.id.buy_pro).getVisibility());
        assertEquals(48, FloatingViewService.proLimit);
        FloatingViewService.purchased = false;
        controller.pause().resume();
        assertTrue(FloatingViewService.purchased);
    }

    @Test
    public void shareItemCarriesTheShareIntentAndChoosingATargetAsksForARating() {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "mail";
        target.activityInfo.name = "mail.Send";
        target.activityInfo.exported = true;
        target.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        InAppList activity = open();
        shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.shareButton).getActionProvider() instanceof ShareActionProvider);
        ActivityChooserModel model = ActivityChooserModel.get(activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Intent share = model.getIntent();
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.recommend_app)
                + "https://play.google.com/store/apps/details?id=com.example.floatingwidget \n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));

        model.chooseActivity(0);
        assertTrue(screens(activity).contains("doShare clicked - de"));
        assertTrue(FloatingViewService.showRate);
    }

    @Test
    public void rateScreenOpensOnTheSeventhStartUnlessRated() {
        FloatingViewService.preferences.edit().putInt("start_cnt", 5).commit();
        InAppList activity = open();
        assertEquals(7, FloatingViewService.preferences.getInt("start_cnt", 0));
        assertEquals(RateActivity.class.getName(), nextStarted(activity));

        FloatingViewService.preferences.edit().putInt("start_cnt", 5).putBoolean("rate", true).commit();
        assertNull(nextStarted(open()));
    }
}
