// Stand-in for Google's ad SDK (no ad service here).
package com.google.android.gms.ads;

/**
 * The SDK class also has onAdOpened and onAdClicked.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
