// Stand-in for Facebook's ad SDK (no ad service here): the AdChoices label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd ad, boolean rounded) {
        super(context);
        // Fixed text, with ad ignored; the SDK view shows the AdChoices icon for the ad.
        setText("AdChoices");
    }
}
