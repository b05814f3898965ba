/*
 * Callbacks a caller hands to AdManager to hear about one ad.
 */
package com.bralerix.plugin.ad;

public interface AdListener {
    void onAdClosed();

    void onAdLoaded();

    void onAdLoadFailed();

    void onAdClicked();

    void onAdStartLoad(boolean isCache);
}
