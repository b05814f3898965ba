/*
 * Lists every theme from DataTools as a scrolling column of SingleThemeView cards. Tapping a card
 * opens ThemeDetailActivity for that item, and the card's action button opens the item's
 * downloadUrl through GooglePlay.
 */
package com.bralerix.plugin.kika;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.ui.ThemeDetailActivity;
import com.bralerix.plugin.kika.utils.DataTools;
import com.bralerix.plugin.kika.utils.GooglePlay;
import com.bralerix.plugin.kika.widget.SingleThemeView;

public class NavigationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The item is final for each pass, so each card's listeners keep their own theme rather
        // than the last one.
        for (final Item item : DataTools.loadThemes(this)) {
            SingleThemeView card = new SingleThemeView(this, null);
            card.setImage(item.image);
            card.setTitle(item.name);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(ThemeDetailActivity.newIntent(NavigationActivity.this, item));
                }
            });
            card.setOnActionClickListener(new SingleThemeView.OnActionClickListener() {
                @Override
                public void onClick(View v) {
                    GooglePlay.startGooglePlayOrByBrowser(NavigationActivity.this, item.downloadUrl);
                }
            });
            list.addView(card);
        }
        // A ScrollView takes a single child, so the cards are gathered in the LinearLayout first.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
