/*
 * Builds a vertical card from the single_theme_view layout with a picture, a title and an action
 * button. The picture is downloaded from its link on a background thread. Clicks on the action
 * button go to an OnActionClickListener, while clicks on the rest of the card use the ordinary
 * View listener.
 */
package com.bralerix.plugin.kika.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.AssassinCreed.R;

import java.io.InputStream;
import java.net.URL;

public class SingleThemeView extends LinearLayout {
    private final ImageView mImage;

    public SingleThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.single_theme_view, this);
        mImage = findViewById(R.id.iv_theme);
    }

    // The placeholder shows until the picture is read, and on failure.
    public void setImage(final String url) {
        mImage.setImageResource(R.drawable.theme_placeholder);
        // The tag remembers the latest url, so a slow download from an earlier setImage call is
        // dropped instead of replacing a newer picture.
        mImage.setTag(url);
        // A new thread per call keeps the network read and the decode off the main thread; post
        // hands the bitmap back to the main thread, where views may be touched.
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mImage.post(new Runnable() {
                        @Override
                        public void run() {
                            // decodeStream gives null for data it cannot read as an image.
                            if (bitmap != null && url.equals(mImage.getTag())) {
                                mImage.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }.start();
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setOnActionClickListener(final OnActionClickListener listener) {
        findViewById(R.id.button_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public interface OnActionClickListener {
        void onClick(View v);
    }
}
