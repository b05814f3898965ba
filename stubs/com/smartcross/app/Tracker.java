// Stand-in for the SmartCross analytics SDK (no such service here): events go to the log.
package com.smartcross.app;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Tracker {

    public static void onEvent(Context context, String category, String action) {
        Log.i("Tracker", category + " " + action);
    }

    public static void onEvent(Context context, String category, String action, HashMap<String, String> params) {
        Log.i("Tracker", category + " " + action + " " + params);
    }
}
