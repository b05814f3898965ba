// Replacement of the keyboard maker's theme module (not served here): the State comes from the keyboard
// package's install and version. The keyboard is not on this machine: its names are placeholders.
package com.kika.thememodule;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kika.thememodule.state.LowVersionState;
import com.kika.thememodule.state.NotInstalledState;
import com.kika.thememodule.state.State;
import com.kika.thememodule.state.ThemeReadyState;

public class ThemeManager {
    public static final String IKEY_PACKAGE = "com.example.ikey.keyboard";
    public static final String KIKA_PACKAGE = "com.example.kika.keyboard";
    public static final int MIN_VERSION_CODE = 100;
    private static final ThemeManager sImpl = new ThemeManager();
    private boolean mForIkey;

    public static ThemeManager getImpl() {
        return sImpl;
    }

    // iKey themes have com.ikeyboard. packages
    public boolean isForIkey() {
        return mForIkey;
    }

    public State getState(Context context) {
        mForIkey = context.getPackageName().startsWith("com.ikeyboard.");
        String ime = mForIkey ? IKEY_PACKAGE : KIKA_PACKAGE;
        try {
            if (context.getPackageManager().getPackageInfo(ime, 0).versionCode < MIN_VERSION_CODE) {
                return new LowVersionState(ime);
            }
            return new ThemeReadyState(ime);
        } catch (PackageManager.NameNotFoundException e) {
            return new NotInstalledState(ime);
        }
    }
}
