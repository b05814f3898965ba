// Theme module replacement: see ThemeManager.
package com.kika.thememodule.state;

public class LowVersionState extends State {
    public LowVersionState(String imePkgName) {
        super(imePkgName);
    }
}
