/*
 * Shows the one theme handed over by newIntent as a SingleThemeView. Its action button opens the
 * Play Store page for the theme's pkgName, while NavigationActivity's cards use downloadUrl
 * instead.
 */
package com.bralerix.plugin.kika.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.kika.widget.SingleThemeView;

public class ThemeDetailActivity extends Activity {

    public static Intent newIntent(Context context, Item item) {
        // The key "item" must match the one onCreate reads back.
        return new Intent(context, ThemeDetailActivity.class).putExtra("item", item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is started without that extra, item is null and the lines below throw.
        final Item item = (Item) getIntent().getSerializableExtra("item");
        SingleThemeView view = new SingleThemeView(this, null);
        view.setImage(item.image);
        view.setTitle(item.name);
        view.setOnActionClickListener(new SingleThemeView.OnActionClickListener() {
            @Override
            public void onClick(View v) {
                PackageUtil.gotoGooglePlay(ThemeDetailActivity.this, item.pkgName);
            }
        });
        setContentView(view);
    }
}
