/*
 * Opens a link in the Play Store app when that app can handle it, and otherwise in any app that
 * views such links.
 */
package com.bralerix.plugin.kika.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GooglePlay {

    public static void startGooglePlayOrByBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.android.vending")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            // With no package set, any matching viewer, a browser for instance, may take the link.
            intent.setPackage(null);
        }
        context.startActivity(intent);
    }
}
