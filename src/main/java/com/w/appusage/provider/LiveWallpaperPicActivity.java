/*
 * Full-screen preview of a picked picture before it becomes the live wallpaper. onCreate reads the
 * picture's URI from the intent and starts a Glide load of it into the image view. The request
 * listener sends a successful load on to an ImageLoadListener made with the same URI and view. A
 * missing URI or a failed load closes the screen.
 */
package com.w.appusage.provider;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.w.appusage.R;

import app.background.ImageLoadListener;
import app.usage.ui.BaseAppActivity;

/**
 * Shows the picked picture (the intent's data) full screen; once it has loaded, ImageLoadListener
 * asks whether to make it the live wallpaper, and the picture is saved and applied from there.
 */
public class LiveWallpaperPicActivity extends BaseAppActivity {

    /** Read by callers only to make sure the class is initialised. */
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_pic);
        ImageView imageView = findViewById(R.id.wallpaper_pic);
        // Without data there is nothing to show. The screen finishes before any request starts,
        // and return skips the rest of onCreate.
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        // Made before the request so the anonymous callback can reach it. It gets the same URI the
        // request loads.
        ImageLoadListener listener = new ImageLoadListener(this, imageView, uri);
        Glide.with(this).load(uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                // A failed load ends the screen. Returning false still lets Glide hand the failure
                // to the target.
                finish();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           com.bumptech.glide.request.target.Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // The listener takes the image library's target and data source as they are.
                listener.onResourceReady(resource, model, target, dataSource);
                // Returning false lets Glide still set the drawable on the image view after the
                // listener has run.
                return false;
            }
        }).into(imageView);
    }
}
