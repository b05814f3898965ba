/*
 * Robolectric tests that start MainActivity and check RecommendAdapter through its views: the
 * header with the activate and more buttons at position 0, the native ad at 1, and theme cards
 * from 2 on. Helpers find a view in the holder at an adapter position, take the next activity the
 * app started and look for a Tracker log line. The h900dp qualifier matters because
 * findViewHolderForAdapterPosition gives null for rows that are not laid out.
 */
package com.bralerix.plugin;

import android.app.*;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.bralerix.plugin.kika.NavigationActivity;
import com.bralerix.plugin.kika.ui.ThemeDetailActivity;
import com.bralerix.plugin.services.ActiveNotificationService;
import com.bralerix.plugin.views.adapters.RecommendAdapter;
import com.google.android.gms.ads.AdView;
import com.ikeyboard.theme.AssassinCreed.R;
import com.kika.thememodule.state.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class RecommendAdapterTest {
    private static final String IME = "com.example.ikey.keyboard";
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private RecyclerView list;

    private RecommendAdapter start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's content view is the bare RecyclerView, so it is the first child of
        // android.R.id.content.
        list = (RecyclerView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        return (RecommendAdapter) list.getAdapter();
    }

    private View view(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private ViewGroup.MarginLayoutParams margins(int position) {
        return (ViewGroup.MarginLayoutParams) view(position, R.id.iv_recommend).getLayoutParams();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static boolean tracked(String text) {
        // Tracker logs each event under the tag Tracker as the category, the action and any
        // parameter map, so an event is matched by its whole message.
        return ShadowLog.getLogsForTag("Tracker").stream().anyMatch(item -> item.msg.equals(text));
    }

    @Test
    public void startShowsTheAdRowAndThemesTwoARowWithDoubledOuterMargins() {
        start();
        // NativeAd.loadAd reports loaded at once, so the ad row is already filled during setup.
        assertEquals("Install Now", ((TextView) view(1, R.id.nativeAdCallToAction)).getText());
        assertTrue(tracked("adNative impression {label=native_recommend}"));
        // The first theme DataTools reads sits at position 2, after the header and ad rows.
        assertEquals("Neon Night", ((TextView) view(2, R.id.tv_title)).getText());
        // The ad row takes the left cell of the first row.
        assertEquals(8, margins(2).rightMargin);
        assertEquals(8, margins(3).leftMargin);
    }

    @Test
    public void headerBannerHidesThePreviewUntilLoadedAndGoesWithTheScreen() {
        start();
        assertTrue(((ViewGroup) view(0, R.id.btn_active).getParent()).getChildAt(1) instanceof AdView);
        // A new holder of view type 1 keeps keyboard_show invisible until its banner loads.
        // AdView's posted load callback runs only once the view is attached and the main looper
        // idles.
        View header = list.getAdapter().createViewHolder(list, 1).itemView;
        assertEquals(View.INVISIBLE, header.findViewById(R.id.keyboard_show).getVisibility());
        ((ViewGroup) controller.get().findViewById(android.R.id.content)).addView(header);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, header.findViewById(R.id.keyboard_show).getVisibility());
        // Destroying the activity has to reach AdView.destroy, which logs under the tag Ads.
        controller.destroy();
        assertEquals("AdView destroyed", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void activateAppliesAReadyThemeAndRemovesTheReminder() {
        // No keyboard is installed under Robolectric, so onResume set NotInstalledState; this
        // replaces it with a ready theme.
        start().setState(new ThemeReadyState(IME));
        // Under Robolectric, startService only records the intent, so the service is built from
        // that intent here to post the notification.
        Robolectric.buildService(ActiveNotificationService.class, shadowOf(app).getNextStartedService()).create();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, notifications.getActiveNotifications().length);
        view(0, R.id.btn_active).performClick();
        assertEquals(IME, shadowOf(app).getBroadcastIntents().get(0).getPackage());
        assertTrue(tracked("plugin_apk active_click"));
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void activateStartsTheKeyboardForEmojiSoundAndStickerOnceTheAdCloses() {
        RecommendAdapter adapter = start();
        // Each of these ready states makes activate start the keyboard's launcher activity once
        // the interstitial closes. InterstitialAd.show closes at once, so the start is visible
        // right after the click.
        for (State state : new State[] {new EmojiReadyState(IME), new SoundReadyState(IME), new StickerReadyState(IME)}) {
            adapter.setState(state);
            view(0, R.id.btn_active).performClick();
            assertEquals(IME, started().getPackage());
        }
    }

    @Test
    public void activateGuidesToInstallAMissingKeyboardAndUpdateAnOldOne() {
        RecommendAdapter adapter = start();
        // With the keyboard missing, activate opens the install guide dialog.
        view(0, R.id.btn_active).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Install iKey Keyboard", ((TextView) dialog.findViewById(R.id.tv_guide_title)).getText());
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());
        view(0, R.id.btn_active).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(STORE + IME, started().getDataString());
        assertTrue(tracked("plugin_apk keyboardpage_show") && tracked("plugin_apk no_click")
                && tracked("plugin_apk yes_click"));

        // An old keyboard skips the dialog and goes straight to its store page.
        adapter.setState(new LowVersionState(IME));
        view(0, R.id.btn_active).performClick();
        assertEquals(STORE + IME, started().getDataString());
    }

    @Test
    public void moreThemesListsEveryTheme() {
        start();
        view(0, R.id.btn_more_theme).performClick();
        assertTrue(tracked("plugin_apk more_click"));
        // The More button started NavigationActivity; its ScrollView holds one LinearLayout with a
        // card for each of the three themes.
        ViewGroup screen = Robolectric.buildActivity(NavigationActivity.class, started()).setup().get()
                .findViewById(android.R.id.content);
        assertEquals(3, ((ViewGroup) ((ViewGroup) screen.getChildAt(0)).getChildAt(0)).getChildCount());
    }

    @Test
    public void themeCardOpensItsDetailAndItsButtonItsDownload() {
        start();
        // Position 3 is the second theme; tapping its image opens its detail screen and is tracked
        // with item_id 2.
        view(3, R.id.iv_recommend).performClick();
        Activity detail = Robolectric.buildActivity(ThemeDetailActivity.class, started()).setup().get();
        assertEquals("Forest", ((TextView) detail.findViewById(R.id.tv_title)).getText());
        assertTrue(tracked("plugin_apk guess_click {item_id=2, name=Keyboard Theme}"));
        detail.findViewById(R.id.button_action).performClick();
        assertEquals(STORE + "com.example.theme.forest", started().getDataString());
        // Both the detail screen's button and a grid card's button open the store page by pkgName,
        // and the card's click is tracked with its own item_id.
        view(2, R.id.button_action).performClick();
        assertEquals(STORE + "com.example.theme.neon", started().getDataString());
        assertTrue(tracked("plugin_apk guess_outer_click {item_id=1, name=Keyboard Theme}"));
    }
}
