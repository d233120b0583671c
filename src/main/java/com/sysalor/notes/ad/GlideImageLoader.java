/*
 * Implements the ad library's ImageLoader by passing the path to Glide, which loads it into the
 * view. A null context or view skips loading entirely.
 */
package com.sysalor.notes.ad;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sysalor.ad.adbase.ImageLoader;

import org.jetbrains.annotations.Nullable;

public final class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(@Nullable Context context, @Nullable Object path, @Nullable ImageView imageView) {
        if (imageView == null || context == null) {
            return;
        }

        Glide.with(context).load(path).into(imageView);
    }
}
