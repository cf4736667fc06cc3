package com.ixdemex.ice;

import android.accessibilityservice.AccessibilityService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccessibilityService;

/**
 * Host gap: disableSelf() does nothing without a system connection. This records the call.
 */
@Implements(AccessibilityService.class)
public class ShadowDisableSelf extends ShadowAccessibilityService {
    public boolean disabled;

    @Implementation
    protected void disableSelf() {
        disabled = true;
    }
}
