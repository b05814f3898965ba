// Theme module replacement: see ThemeManager.
package com.kika.thememodule.state;

public class StickerReadyState extends ThemeReadyState {
    public StickerReadyState(String imePkgName) {
        super(imePkgName);
    }
}
