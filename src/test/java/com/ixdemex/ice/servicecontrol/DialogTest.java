package com.ixdemex.ice.servicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixdemex.ice.R;
import com.ixdemex.ice.ShadowDisableSelf;
import com.ixdemex.ice.service.AutoClicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** Dialog_Reset and Dialog_Set. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private static final Class<?>[] DIALOGS = {Dialog_Reset.class, Dialog_Set.class};

    private static Activity open(Class<?> dialog) {
        return Robolectric.buildActivity(dialog.asSubclass(Activity.class)).setup().get();
    }

    private static void tapSettings(Activity dialog) {
        dialog.findViewById(R.id.goto_settings).performClick();
        Intent intent = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, intent.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, intent.getFlags());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void eachOpensDimmedWithItsOwnLayout() {
        int[] texts = {R.string.reset_in_settings, R.string.set_in_settings};
        for (int n = 0; n < DIALOGS.length; n++) {
            Activity dialog = open(DIALOGS[n]);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            assertEquals(0.6f, params.dimAmount, 0);
            assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
            ViewGroup button = (ViewGroup) dialog.findViewById(R.id.goto_settings);
            assertEquals(dialog.getString(texts[n]), ((TextView) button.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void settingsTurnsTheRunningServiceOffAndOpensAccessibilitySettings() {
        for (Class<?> type : DIALOGS) {
            AutoClicker service = Robolectric.buildService(AutoClicker.class).create().get();
            ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
            tapSettings(open(type));
            assertTrue(((ShadowDisableSelf) Shadow.extract(service)).disabled);
        }
    }

    @Test
    public void settingsOpenWithoutTheService() {
        AutoClicker.instance = null;
        for (Class<?> type : DIALOGS) {
            tapSettings(open(type));
        }
    }
}
