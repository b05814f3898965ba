// Theme module replacement: see ThemeManager.
package com.kika.thememodule.state;

public class SoundReadyState extends ThemeReadyState {
    public SoundReadyState(String imePkgName) {
        super(imePkgName);
    }
}
