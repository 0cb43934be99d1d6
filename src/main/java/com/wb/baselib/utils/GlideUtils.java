/*
 * Lazily created singleton with two loaders. setCommonPhoto loads url into the view as a drawable,
 * cropped only on request. setRoundPhoto decodes to a bitmap, centre-crops it and shows it wrapped
 * in a circular drawable. Both use the placeholder as the loading and error image only when it is
 * positive.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading with Glide. A placeholder of -1 (or 0) means none.
 */
public class GlideUtils {
    private static GlideUtils glideUtils;

    public static synchronized GlideUtils getInstance() {
        // synchronized, so two threads calling at once cannot both create an instance.
        if (glideUtils == null) {
            glideUtils = new GlideUtils();
        }
        return glideUtils;
    }

    /**
     * url into imageView; isCenterCrop crops the picture to fill the view.
     */
    public void setCommonPhoto(ImageView imageView, int placeholder, Context context, String url, boolean isCenterCrop) {
        // dontAnimate shows the image without a transition.
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url).dontAnimate();
        // Any value of zero or below, -1 included, skips the placeholder and error image.
        if (placeholder > 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        if (isCenterCrop) {
            builder = builder.centerCrop();
        }
        builder.into(imageView);
    }

    /**
     * url into imageView as a circle (avatars).
     */
    public void setRoundPhoto(final ImageView imageView, int placeholder, Context context, String url) {
        // asBitmap makes setResource receive a Bitmap it can round, and centerCrop makes the
        // circle come from an already cropped picture.
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(context).load(url).asBitmap().centerCrop();
        if (placeholder > 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        builder.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Replaces the target's normal setting of the bitmap, so the view shows the
                // circular drawable instead.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                drawable.setCircular(true);
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
