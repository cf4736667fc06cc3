package com.ixdemex.ice.servicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixdemex.ice.FloatingViewService;
import com.ixdemex.ice.R;
import com.ixdemex.ice.service.AutoClicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetectionPreventionTest {
    private static final int BLUE = Color.parseColor("#3F51B5");
    private AutoClicker service;

    @Before
    public void connectService() {
        service = Robolectric.buildService(AutoClicker.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
    }

    private static DetectionPrevention open() {
        return Robolectric.buildActivity(DetectionPrevention.class).setup().get();
    }

    private static ViewGroup surfaces(DetectionPrevention activity) {
        return (ViewGroup) activity.findViewById(R.id.relativelayout2);
    }

    private static void stroke(View surface, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x2, y2, 0));
    }

    private static Bitmap draw(View surface) {
        Bitmap bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void opensWithTheSavedRangeAWhiteSurfaceAndThreeSwipes() {
        FloatingViewService.preferences.edit().putInt("click_range", 42).commit();
        DetectionPrevention activity = open();
        assertEquals("42", ((EditText) activity.findViewById(R.id.click_range_edt)).getText().toString());
        assertEquals(42.0, AutoClickSpeed.clickRange, 0);
        View surface = surfaces(activity).getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) surface.getBackground()).getColor());
        assertEquals(surfaces(activity).getHeight(), surface.getHeight());
        assertEquals(3, shadowOf(service).getGesturesDispatched().size());
    }

    @Test
    public void touchDrawsABlueRoundStroke() {
        View surface = surfaces(open()).getChildAt(0);
        stroke(surface, 50, 50, 150, 50);
        Bitmap bitmap = draw(surface);
        assertEquals(BLUE, bitmap.getPixel(100, 50));
        assertEquals(BLUE, bitmap.getPixel(47, 50));
        assertEquals(Color.WHITE, bitmap.getPixel(100, 60));
    }

    @Test
    public void resetLaysAFreshSurfaceWithAnEmptyPathAndSwipesAgain() {
        DetectionPrevention activity = open();
        stroke(surfaces(activity).getChildAt(0), 50, 50, 150, 50);
        activity.findViewById(R.id.button).performClick();
        assertEquals(2, surfaces(activity).getChildCount());
        assertEquals(6, shadowOf(service).getGesturesDispatched().size());
        View fresh = surfaces(activity).getChildAt(1);
        shadowOf(activity.getMainLooper()).idle();
        stroke(fresh, 50, 100, 150, 100);
        Bitmap bitmap = draw(fresh);
        assertEquals(BLUE, bitmap.getPixel(100, 100));
        assertEquals(Color.WHITE, bitmap.getPixel(100, 50));
    }

    @Test
    public void typedRangeIsUsedClampedOrReplaced() {
        DetectionPrevention activity = open();
        EditText field = (EditText) activity.findViewById(R.id.click_range_edt);
        field.setText("120");
        assertEquals(120.0, AutoClickSpeed.clickRange, 0);
        assertEquals(120, FloatingViewService.preferences.getInt("click_range", -1));
        field.setText("12.5");
        assertEquals(12.5, AutoClickSpeed.clickRange, 0);
        assertEquals(12, FloatingViewService.preferences.getInt("click_range", -1));
        field.setText("500");
        assertEquals("300", field.getText().toString());
        assertEquals(300.0, AutoClickSpeed.clickRange, 0);
        assertEquals(300, FloatingViewService.preferences.getInt("click_range", -1));
        assertEquals("Max click range : 300 ", ShadowToast.getTextOfLatestToast());
        for (String text : new String[] {"", "abc"}) {
            field.setText("120");
            field.setText(text);
            assertEquals(30.0, AutoClickSpeed.clickRange, 0);
            assertEquals(0, FloatingViewService.preferences.getInt("click_range", -1));
        }
    }

    @Test
    public void backCloses() {
        DetectionPrevention activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
