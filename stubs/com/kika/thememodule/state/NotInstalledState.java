// Theme module replacement: see ThemeManager.
package com.kika.thememodule.state;

public class NotInstalledState extends State {
    public NotInstalledState(String imePkgName) {
        super(imePkgName);
    }
}
