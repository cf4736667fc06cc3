package com.ixdemex.ice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AutoClickerTest {

    @Test
    public void instanceIsTheServiceWhileItRuns() {
        ServiceController<AutoClicker> controller = Robolectric.buildService(AutoClicker.class).create();
        controller.get().onServiceConnected();
        assertSame(controller.get(), AutoClicker.instance);
        controller.destroy();
        assertNull(AutoClicker.instance);
    }

    @Test
    public void swipeDispatchesOneStrokeFromTheFirstPointToTheSecond() {
        AutoClicker service = Robolectric.buildService(AutoClicker.class).create().get();
        service.swipe(10, 20, 300, 400);
        GestureDescription gesture = shadowOf(service).getGesturesDispatched().get(0).description();
        assertEquals(1, gesture.getStrokeCount());
        float[] points = gesture.getStroke(0).getPath().approximate(1f);
        assertEquals(10f, points[1], 0);
        assertEquals(20f, points[2], 0);
        assertEquals(300f, points[points.length - 2], 0);
        assertEquals(400f, points[points.length - 1], 0);
    }
}
