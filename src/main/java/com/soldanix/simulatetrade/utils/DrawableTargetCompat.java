package com.soldanix.simulatetrade.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.j;
import com.bumptech.glide.load.resource.b.b_2;

/**
 * Same steps as DrawableTarget, but for ImageLoader2 callbacks. key is passed only to
 * onResourceReady.
 */
final class DrawableTargetCompat extends j<b_2> {
    final ImageView imageView;

    final ImageLoader2.PlaceholderCallback callback;
    final String key;
    final Drawable placeholder;

    DrawableTargetCompat(ImageView imageView, ImageLoader2.PlaceholderCallback callback, String key,
                         Drawable placeholder) {
        this.imageView = imageView;
        this.callback = callback;
        this.key = key;
        this.placeholder = placeholder;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> transition) {
        // A null resource or view skips setting the drawable. The callback is still notified
        // either way.
        if (imageView != null && resource != null) imageView.setImageDrawable(resource);

        if (callback != null) callback.onResourceReady(key, imageView, resource);
    }

    @Override
    public void g() {
        super.g();

        if (placeholder != null && imageView != null)
            imageView.setImageDrawable(placeholder);
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);

        // The parameter shadows the field, so this forwards the drawable passed in, not the stored
        // one.
        if (callback != null) callback.onLoadStarted(placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);

        if (callback != null) callback.onLoadFailed(errorDrawable, e);
    }
}
