/*
 * Static Glide helpers that load a URL into an ImageView with a cross-fade. load caches the source
 * image on disk, while loadAll bypasses both the memory and disk caches so no cached copy is used.
 * The Activity overloads skip the load when the activity is destroyed; which overload runs depends
 * on the argument's declared type, so an activity passed as a Context gets no such check.
 */
package com.brinevo.ghost.zhushou.component;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    public static void load(Activity activity, String url, ImageView imageView) {
        // When the activity is destroyed nothing happens and the ImageView keeps whatever it
        // showed.
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    public static void loadAll(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .crossFade()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadAll(Activity activity, String url, ImageView imageView) {
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .crossFade()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }
    }
}
