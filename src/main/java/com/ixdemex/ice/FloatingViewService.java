package com.ixdemex.ice;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.g;

/**
 * Static state the screens share.
 */
public class FloatingViewService {
    public static SharedPreferences preferences;
    public static g tracker;
    public static boolean purchased = false;
    public static int proLimit;
    public static boolean showRate = false;
}
