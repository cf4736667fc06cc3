package com.ixdemex.ice.servicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixdemex.ice.FloatingViewService;
import com.ixdemex.ice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {

    @Test
    public void ratingSavesRateAndOpensTheStorePage() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        activity.findViewById(R.id.rate).performClick();
        assertTrue(FloatingViewService.preferences.getBoolean("rate", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.floatingwidget", store.getDataString());
    }

    @Test
    public void decliningCloses() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        activity.findViewById(R.id.no_thanks).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(FloatingViewService.preferences.getBoolean("rate", false));
    }
}
