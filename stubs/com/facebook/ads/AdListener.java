// Stand-in for Facebook's ad SDK (no ad service here).
package com.facebook.ads;

public interface AdListener {
    /**
     * The SDK listener also has onError, onAdClicked and onLoggingImpression.
     */
    void onAdLoaded(NativeAd ad);
}
