/*
 * Tells whether the current configuration lays out right to left. It also opens a package's Play
 * Store details page by appending the package name to the store link and passing the result to
 * GooglePlay.
 */
package com.bralerix.plugin.kika.utils;

import android.content.Context;
import android.view.View;

public class PackageUtil {

    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void gotoGooglePlay(Context context, String packageName) {
        GooglePlay.startGooglePlayOrByBrowser(context,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }
}
