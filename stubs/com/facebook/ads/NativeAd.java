// Stand-in for Facebook's ad SDK (no ad service here): it loads at once.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd {
    private AdListener mListener;
    private boolean mLoaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mLoaded = true;
        // Reports loaded at once; the SDK loads over the network and may fail.
        mListener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public String getAdCallToAction() {
        return "Install Now";
    }

    public Object getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }
}
