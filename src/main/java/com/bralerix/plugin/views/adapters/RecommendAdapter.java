/*
 * Backs a grid list on the plugin's main screen: a header at position 0, a native ad card at
 * position 1 once one has loaded, then one card per recommended theme item. onAdLoaded switches
 * the ad slot on by setting isAdViewLoaded, which makes getItemCount raise mRetainedCount from 1
 * to 2, so every item index is the adapter position minus that count. The header's activate button
 * runs the State passed to setState and then afterAction, which either shows an interstitial or
 * guides the user to install the keyboard app. mMarginLeft is shared by all holders and drives the
 * alternating left and right card margins in onBindViewHolder.
 */
package com.bralerix.plugin.views.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.ikeyboard.theme.AssassinCreed.R;
import com.kika.thememodule.ThemeManager;
import com.kika.thememodule.state.EmojiReadyState;
import com.kika.thememodule.state.LowVersionState;
import com.kika.thememodule.state.NotInstalledState;
import com.kika.thememodule.state.SoundReadyState;
import com.kika.thememodule.state.State;
import com.kika.thememodule.state.StickerReadyState;
import com.kika.thememodule.state.ThemeReadyState;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.ad.AdListener;
import com.bralerix.plugin.ad.SimpleAdListener;
import com.bralerix.plugin.kika.NavigationActivity;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.ui.ThemeDetailActivity;
import com.bralerix.plugin.kika.utils.DataTools;
import com.bralerix.plugin.kika.utils.GooglePlay;
import com.bralerix.plugin.kika.utils.NetworkTools;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.kika.widget.SingleThemeView;
import com.bralerix.plugin.managers.AdManager;
import com.bralerix.plugin.services.ActiveNotificationService;
import com.smartcross.app.Tracker;

import java.util.HashMap;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Item> mItems;
    private NativeAd mNativeAd;
    /**
     * Once set to true by onAdLoaded it is never reset here, so the ad slot at position 1 stays in
     * the list from then on.
     */
    private boolean isAdViewLoaded = false;
    /**
     * Supplied through setState; while it is null the activate button only cancels the
     * notification.
     */
    private State mState;
    private boolean isInflate;
    private AdView adView;

    /**
     * Base margin in pixels; each theme ViewHolder copies it from its card's layout, and the ad
     * holder sets it to 4dp only if it is still 0.
     */
    private int mMarginLeft;
    /**
     * Number of leading rows that are not items: 1 for the header alone, 2 once the native ad is
     * shown.
     */
    private int mRetainedCount = 1;

    public RecommendAdapter(Context context) {
        mContext = context;
        if (mNativeAd != null && mNativeAd.isAdLoaded()) {
            isAdViewLoaded = true;
        }
    }

    /**
     * Stores the list without notifying observers, so the caller must call notifyDataSetChanged or
     * set the data before the list is attached.
     */
    public void setData(List<Item> items) {
        mItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type values come from getItemViewType: 1 header, 0 theme card, anything else (2) the ad
        // card.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.acitivity_main_header, viewGroup, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.recommend_theme, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.recommend_theme_ad, viewGroup, false);
            holder = new AdViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isLeft;
        // The header binds nothing; its views and listeners are all set up in its constructor.
        if (position == 0) {
            return;
        }
        ViewGroup.MarginLayoutParams params;
        // The ad branch keeps the raw position (1), while the item branch below turns position
        // into a list index, so the parity test further down works on different scales for the two
        // kinds of row.
        if (holder instanceof AdViewHolder) {
            params = ((GridLayoutManager.LayoutParams) ((AdViewHolder) holder).mCardView
                    .getLayoutParams());
            if (mNativeAd != null) {
            }
            ((AdViewHolder) holder).mCardView.setLayoutParams(params);
            ((AdViewHolder) holder).mNativeAdCallToAction.setText(mNativeAd.getAdCallToAction());
            mNativeAd.getAdCoverImage();
            ((AdViewHolder) holder).mMediaView.setNativeAd(mNativeAd);
            if (((AdViewHolder) holder).mAdChoicesView == null) {
                ((AdViewHolder) holder).mAdChoicesView = new AdChoicesView(((AdViewHolder) holder).itemView
                        .getContext(), mNativeAd, true);
                ((FrameLayout) ((AdViewHolder) holder).itemView).addView(((AdViewHolder) holder).mAdChoicesView);
            }
            mNativeAd.registerViewForInteraction(((AdViewHolder) holder).itemView);
        } else {
            // Example: with the ad shown, adapter position 3 minus 2 gives item index 1.
            position -= mRetainedCount;
            ((ViewHolder) holder).mRecommendIV.setImage(mItems.get(position).image);
            ((ViewHolder) holder).mRecommendIV.setTitle(mItems.get(position).name);
            params = ((LinearLayout.LayoutParams) ((ViewHolder) holder).mRecommendIV.getLayoutParams());
        }

        // Parity picks the column. With the ad shown, the ad at position 1 is odd and goes left,
        // item 0 goes right and item 1 left; without it, item 0 goes left and item 1 right.
        if (isAdViewLoaded) {
            isLeft = position % 2 != 0;
        } else {
            isLeft = position % 2 == 0;
        }
        // In right-to-left layouts the visual columns swap, so the side is flipped.
        if (PackageUtil.isRTL(mContext)) {
            isLeft = !isLeft;
        }
        if (isLeft) {

            // If the outer margin on this side is already doubled, the params are left unchanged
            // and the method returns without setting them again.
            if (params.leftMargin == mMarginLeft * 2) {
                return;
            }
            // The outer edge gets twice the base margin. With mMarginLeft 8px this gives left 16,
            // top 8, right 8, bottom 8, so two adjacent cards meet with 8 + 8 between them.
            params.setMargins(2 * mMarginLeft, mMarginLeft, mMarginLeft, mMarginLeft);
        } else {
            if (params.rightMargin == mMarginLeft * 2) {
                return;
            }
            params.setMargins(mMarginLeft, mMarginLeft, 2 * mMarginLeft, mMarginLeft);
        }
        // The params object was read from the card view, so it is set back on that same view for
        // the new margins to take effect.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).mCardView.setLayoutParams(params);
        } else {
            ((ViewHolder) holder).mRecommendIV.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // The retained count changes here rather than in onAdLoaded, so it is updated on the next
        // count query that follows the notify calls there.
        if (isAdViewLoaded) {
            mRetainedCount = 2;
        }
        return mItems == null ? mRetainedCount : mItems.size() + mRetainedCount;
    }

    /**
     * The parameter is final, so the close callbacks keep the state that was
     * clicked. Emoji, sound and sticker ready states start the keyboard only after the
     * interstitial closes; a ready theme only shows the ad.
     */
    private void afterAction(final State state) {
        if (state instanceof EmojiReadyState) {
            AdManager.getInstance().showAd(AdConstants.AdUnit.Ins_active.ordinal(), new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    ((EmojiReadyState) state).startKeyboard(mContext);
                }
            });
        } else if (state instanceof SoundReadyState) {
            AdManager.getInstance().showAd(AdConstants.AdUnit.Ins_active.ordinal(), new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    ((SoundReadyState) state).startKeyboard(mContext);
                }
            });
        } else if (state instanceof StickerReadyState) {
            AdManager.getInstance().showAd(AdConstants.AdUnit.Ins_active.ordinal(), new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    ((StickerReadyState) state).startKeyboard(mContext);
                }
            });
        } else if (state instanceof ThemeReadyState) {
            // A ready theme needs no follow-up action, so the interstitial is shown without a
            // listener.
            AdManager.getInstance().showAd(AdConstants.AdUnit.Ins_active.ordinal(), null);
        } else if (state instanceof LowVersionState) {
            // The installed keyboard is too old, so the user is sent to its store page.
            PackageUtil.gotoGooglePlay(mContext, ((LowVersionState) state).getImePkgName());
        } else if (state instanceof NotInstalledState) {
            // The guide dialog uses a layout inflated without a parent, because the dialog builder
            // supplies the window.
            View view = View.inflate(mContext, R.layout.dialog_guide_install_ime, null);
            TextView title = view.findViewById(R.id.tv_guide_title);
            // The title wording depends on which keyboard app the theme module targets.
            if (ThemeManager.getImpl().isForIkey()) {
                title.setText(R.string.guide_install_ikey_title);
            } else {
                title.setText(R.string.guide_install_kika_title);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyDialog);
            builder.setView(view);
            // The dialog is final so the click listener, created before it is shown, can dismiss
            // it.
            final Dialog dialog = builder.create();
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_later:
                            Tracker.onEvent(mContext, "plugin_apk", "no_click");

                            break;
                        case R.id.btn_get:
                            PackageUtil.gotoGooglePlay(mContext, ((NotInstalledState) state).getImePkgName());
                            Tracker.onEvent(mContext, "plugin_apk", "yes_click");
                            break;
                        default:
                            break;
                    }
                    // Both buttons close the dialog after recording their event; only the get
                    // button opens the store page.
                    dialog.dismiss();
                }
            };
            view.findViewById(R.id.btn_later).setOnClickListener(onClickListener);
            view.findViewById(R.id.btn_get).setOnClickListener(onClickListener);

            dialog.show();

            // Logs that the install guide was shown, separately from the button clicks.
            Tracker.onEvent(mContext, "plugin_apk", "keyboardpage_show");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1: header, 2: native ad (only once loaded), 0: recommended theme
        return position == 0 ? 1 : isAdViewLoaded ? (position == 1 ? 2 : 0) : 0;
    }

    public void onAdLoaded() {
        // The ad is fetched by unit ordinal from the manager and used only if it reports itself
        // loaded.
        final NativeAd nativeAd = AdManager.getInstance().getFbAd(AdConstants.AdUnit.Native_recommend.ordinal());
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            mNativeAd = nativeAd;
            // The previous flag chooses the notification: the first load inserts the row at
            // position 1, and later loads refresh that row in place.
            boolean isLoaded = isAdViewLoaded;
            isAdViewLoaded = true;
            if (isLoaded) {
                notifyItemChanged(1); // 刷新ad
            } else {
                notifyItemInserted(1);
            }
            // Records an impression for the native recommend unit, using the manager's entry for
            // that unit as the extra value.
            AdManager.getInstance().track("adNative", "impression",
                    AdManager.mAdMap.get(AdConstants.AdUnit.Native_recommend.ordinal()));
        }

    }

    private void setAdmobBannerAd(final ViewGroup headerView) {
        adView = new AdView(mContext);
        // Index 1 places the banner right after the header layout's first child.
        headerView.addView(adView, 1);
        AdManager.getInstance().loadAdmobBannerAd(AdConstants.AdUnit.Banner_main.ordinal(), adView, new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                // The keyboard preview is revealed as soon as the banner loads or fails, which can
                // be sooner than the 5-second fallback timer in the header.
                headerView.findViewById(R.id.keyboard_show).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed() {

                // ad load failed
                headerView.findViewById(R.id.keyboard_show).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdStartLoad(boolean isCache) {

            }
        });
    }

    public void onDestroy() {
        // Releases the banner created for the header; the owner should call this when its screen
        // is destroyed.
        if (adView != null) {
            adView.destroy();
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            Button activeButton = itemView.findViewById(R.id.btn_active);
            activeButton.setText(R.string.activate);
            TextView moreTheme = itemView.findViewById(R.id.btn_more_theme);

            activeButton.setOnClickListener(this);
            moreTheme.setOnClickListener(this);

            final ImageView keyboardShow = itemView.findViewById(R.id.keyboard_show);
            // The drawable is looked up by name at run time; getIdentifier returns 0 when it is
            // absent, and then the layout's default image stays.
            if (BuildConfig.STICKER) {
                int keyboardPreviewId = mContext.getResources()
                        .getIdentifier("keyboard_preview", "drawable",
                                mContext.getPackageName());
                if (keyboardPreviewId != 0) {
                    keyboardShow.setImageResource(keyboardPreviewId);
                }
            }
            // With ads on and a network connection, the preview is hidden so the banner can load
            // first; the delayed post shows it after 5000 ms whatever happens to the ad.
            if (BuildConfig.SHOW_AD && NetworkTools.isNetworkConnected(mContext)) {
                keyboardShow.setVisibility(View.INVISIBLE);
                keyboardShow.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyboardShow.setVisibility(View.VISIBLE);
                    }
                }, 5000);
            }
            // The banner is added only while isInflate is false.
            if (!isInflate) {
                setAdmobBannerAd((LinearLayout) itemView);
            }

        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_active:

                    // The state acts first (for example, setting the theme), and afterAction then
                    // runs the follow-up for that same state.
                    if (mState != null) {
                        mState.action(mContext);
                        afterAction(mState);
                        Tracker.onEvent(mContext, "plugin_apk", "active_click");
                    }
                    // The activation reminder is cancelled on every press, whether or not a state
                    // has been set.
                    ActiveNotificationService.cancel(true);
                    break;
                case R.id.btn_more_theme:
                    // Opens the full theme list and shows the "more" interstitial on top of it.
                    Intent intent = new Intent(mContext, NavigationActivity.class);
                    mContext.startActivity(intent);
                    AdManager.getInstance().showAd(AdConstants.AdUnit.Ins_more.ordinal(), null);
                    Tracker.onEvent(mContext, "plugin_apk", "more_click");
                    break;
            }
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {

        MediaView mMediaView;
        FrameLayout mCardView;
        TextView mNativeAdCallToAction;
        AdChoicesView mAdChoicesView;

        public AdViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.ad_unit);
            mMediaView = itemView.findViewById(R.id.native_ad_media);
            mNativeAdCallToAction = itemView.findViewById(R.id.nativeAdCallToAction);
            // The ad is bound here as well as in onBindViewHolder, so a holder created after the
            // ad loaded is already filled in on creation.
            if (mNativeAd != null) {
                mNativeAdCallToAction.setText(mNativeAd.getAdCallToAction());
                mNativeAd.getAdCoverImage();
                mMediaView.setNativeAd(mNativeAd);
                if (mAdChoicesView == null) {
                    mAdChoicesView = new AdChoicesView(itemView.getContext(), mNativeAd, true);
                }
                ((FrameLayout) itemView).addView(mAdChoicesView);
                mNativeAd.registerViewForInteraction(itemView);
                ViewGroup.MarginLayoutParams params = (GridLayoutManager
                        .LayoutParams) mCardView.getLayoutParams();
                // If no theme card has set the base margin yet, 4dp is used so the ad card still
                // gets spacing.
                if (mMarginLeft == 0) {
                    mMarginLeft = DataTools.dp2px(itemView.getContext(), 4);
                }
                // The ad card starts in the left column, so its left margin is doubled.
                if (params.leftMargin != mMarginLeft * 2) {
                    params.setMargins(2 * mMarginLeft, mMarginLeft, mMarginLeft, mMarginLeft);
                    mCardView.setLayoutParams(params);
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        SingleThemeView mRecommendIV;

        public ViewHolder(View itemView) {
            super(itemView);
            mRecommendIV = itemView.findViewById(R.id.iv_recommend);
            mRecommendIV.setOnActionClickListener(new SingleThemeView.OnActionClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.button_action:
                            // The adapter position minus the retained count gives the item index;
                            // nothing happens if the item has no download URL.
                            if (!TextUtils.isEmpty(mItems.get(getAdapterPosition() - mRetainedCount).downloadUrl)) {
                                GooglePlay.startGooglePlayOrByBrowser(mContext,
                                        mItems.get(getPosition() - mRetainedCount).downloadUrl);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // The tracked item id is 1-based: item index 0 is reported as "1".
                                map.put("item_id", String.valueOf(getAdapterPosition() - mRetainedCount + 1));
                                map.put("name", mContext.getString(R.string.app_name));
                                Tracker.onEvent(mContext, "plugin_apk", "guess_outer_click", map);
                            }
                            break;
                    }


                }
            });
            // Every theme holder overwrites the shared base margin with its card's left margin
            // from the layout, so the value in the XML sets the spacing for all rows.
            mMarginLeft = ((LinearLayout.LayoutParams) mRecommendIV.getLayoutParams()).leftMargin;
            mRecommendIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Item item = mItems.get(getAdapterPosition() - mRetainedCount);
                    // Only items with a package name open the detail screen; tapping others does
                    // nothing.
                    if (!TextUtils.isEmpty(item.pkgName)) {
                        mContext.startActivity(ThemeDetailActivity.newIntent(mContext, item));
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("item_id", String.valueOf(getAdapterPosition() - mRetainedCount + 1));
                        map.put("name", mContext.getString(R.string.app_name));
                        Tracker.onEvent(mContext, "plugin_apk", "guess_click", map);
                    }


                }
            });
        }


    }

    /**
     * Should be called before the user taps activate; the state is read only when the button is
     * clicked.
     */
    public void setState(State state) {
        mState = state;
    }
}
