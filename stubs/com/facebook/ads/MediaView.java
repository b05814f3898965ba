// Stand-in for Facebook's ad SDK (no ad service here): a grey area.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Ignores the ad; the SDK view shows the ad's image or video.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
