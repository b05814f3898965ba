// Theme module replacement: see ThemeManager.
package com.kika.thememodule.state;

import android.content.Context;

public abstract class State {
    protected final String mImePkgName;

    protected State(String imePkgName) {
        mImePkgName = imePkgName;
    }

    public String getImePkgName() {
        return mImePkgName;
    }

    public void action(Context context) {
    }
}
