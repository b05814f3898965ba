/*
 * Implements every AdListener callback as doing nothing, so callers such as MainActivity override
 * only the ones they need.
 */
package com.bralerix.plugin.ad;

public class SimpleAdListener implements AdListener {
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdLoadFailed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdStartLoad(boolean isCache) {
    }
}
