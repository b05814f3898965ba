// Theme module replacement: see ThemeManager.
package com.kika.thememodule.state;

public class EmojiReadyState extends ThemeReadyState {
    public EmojiReadyState(String imePkgName) {
        super(imePkgName);
    }
}
