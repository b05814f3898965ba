/*
 * Shows the themes as a two-column grid run by RecommendAdapter and fills it from DataTools. When
 * AdManager's native ad arrives it tells the adapter, so the adapter can fill its ad row. Each
 * resume passes ThemeManager's keyboard state to the adapter, and create starts
 * ActiveNotificationService for its reminder notification.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bralerix.plugin.ad.SimpleAdListener;
import com.bralerix.plugin.kika.utils.DataTools;
import com.bralerix.plugin.managers.AdManager;
import com.bralerix.plugin.services.ActiveNotificationService;
import com.bralerix.plugin.views.adapters.RecommendAdapter;
import com.kika.thememodule.ThemeManager;

public class MainActivity extends Activity {
    private RecommendAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 0 fills both columns and every later item takes one, so items 1 and 2 share
                // the second row and items 3 and 4 the third.
                return position == 0 ? 2 : 1;
            }
        });
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new RecommendAdapter(this);
        mAdapter.setData(DataTools.loadThemes(this));
        recyclerView.setAdapter(mAdapter);
        setContentView(recyclerView);
        AdManager.getInstance().loadAds(this, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mAdapter.onAdLoaded();
            }
        });
        startService(new Intent(this, ActiveNotificationService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so coming back after installing or updating the keyboard refreshes
        // the adapter's state.
        mAdapter.setState(ThemeManager.getImpl().getState(this));
    }

    @Override
    protected void onDestroy() {
        mAdapter.onDestroy();
        super.onDestroy();
    }
}
