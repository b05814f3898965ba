// Theme module replacement: see ThemeManager.
package com.kika.thememodule.state;

import android.content.Context;
import android.content.Intent;

public class ThemeReadyState extends State {
    public static final String ACTION_APPLY = "com.kika.thememodule.action.APPLY_THEME";

    public ThemeReadyState(String imePkgName) {
        super(imePkgName);
    }

    @Override
    public void action(Context context) {
        context.sendBroadcast(new Intent(ACTION_APPLY).setPackage(mImePkgName)
                .putExtra(Intent.EXTRA_PACKAGE_NAME, context.getPackageName()));
    }

    public void startKeyboard(Context context) {
        context.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(mImePkgName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
