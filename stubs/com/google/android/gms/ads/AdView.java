// Stand-in for Google's ad SDK (no ad service here): it loads once shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener mListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        // Always reports loaded once attached, with no request; the SDK may call onAdFailedToLoad
        // instead.
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        Log.i("Ads", "AdView destroyed");
    }
}
