/*
 * Holds the app's single AdManager, which loadAds sets up. loadAds fills mAdMap with placement
 * ids, preloads one interstitial each for Ins_active and Ins_more, and loads the native ad,
 * reporting its arrival to the caller. showAd plays a preloaded interstitial, loadAdmobBannerAd
 * gives a banner its id and listener, and track sends a labelled event. loadAds has to run first,
 * because the other methods read the map, context and ads it sets.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.ad.AdConstants.AdUnit;
import com.bralerix.plugin.ad.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ikeyboard.theme.AssassinCreed.R;
import com.smartcross.app.Tracker;

import java.util.HashMap;

public class AdManager {
    // AdUnit ordinal to placement id (ad_placement_ids, in AdUnit order)
    public static final HashMap<Integer, String> mAdMap = new HashMap<Integer, String>();
    private static final AdManager sInstance = new AdManager();
    private Context mContext;
    private NativeAd mNativeAd;
    private final HashMap<Integer, InterstitialAd> mInterstitials = new HashMap<Integer, InterstitialAd>();

    public static AdManager getInstance() {
        return sInstance;
    }

    public void loadAds(Context context, final AdListener nativeListener) {
        // Uses the application context, so this long-lived object keeps no Activity alive.
        mContext = context.getApplicationContext();
        String[] ids = mContext.getResources().getStringArray(R.array.ad_placement_ids);
        for (AdUnit unit : AdUnit.values()) {
            // With four units, ids[0] to ids[3] go to keys 0 to 3. A shorter array throws
            // ArrayIndexOutOfBoundsException, and a second loadAds call overwrites the same keys
            // and reloads every ad.
            mAdMap.put(unit.ordinal(), ids[unit.ordinal()]);
        }
        loadInterstitial(AdUnit.Ins_active.ordinal());
        loadInterstitial(AdUnit.Ins_more.ordinal());
        mNativeAd = new NativeAd(mContext, mAdMap.get(AdUnit.Native_recommend.ordinal()));
        mNativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                nativeListener.onAdLoaded();
            }
        });
        mNativeAd.loadAd();
    }

    private void loadInterstitial(int unit) {
        InterstitialAd ad = new InterstitialAd(mContext);
        ad.setAdUnitId(mAdMap.get(unit));
        ad.loadAd();
        mInterstitials.put(unit, ad);
    }

    public NativeAd getFbAd(int unit) {
        // Only Native_recommend has a native ad; other units, or a call made before loadAds, give
        // null.
        return unit == AdUnit.Native_recommend.ordinal() ? mNativeAd : null;
    }

    // listener (may be null) hears when it closes, or at once when none is loaded.
    public void showAd(final int unit, final AdListener listener) {
        InterstitialAd ad = mInterstitials.get(unit);
        // Units with no interstitial, such as Banner_main, also end here.
        if (ad == null || !ad.isLoaded()) {
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }
        // The listener is set again on each show, so only the latest caller hears the close. After
        // the close, loadInterstitial puts a newly loaded ad in the map for the next showAd.
        ad.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial(unit);
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        ad.show();
    }

    public void loadAdmobBannerAd(int unit, AdView adView, final AdListener listener) {
        adView.setAdUnitId(mAdMap.get(unit));
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Unlike in showAd, listener must not be null here.
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onAdLoadFailed();
            }
        });
        adView.loadAd();
    }

    public void track(String category, String action, String label) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("label", label);
        Tracker.onEvent(mContext, category, action, map);
    }
}
