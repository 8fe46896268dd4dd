package com.soldanix.simulatetrade.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.j;
import com.bumptech.glide.load.resource.b.b_2;

/**
 * Target used by loadStringWithCallback. It sets the view's drawable itself and reports each stage
 * to the PlaceholderCallback together with key.
 */
final class DrawableTarget extends j<b_2> {
    final ImageView imageView;

    final ImageLoader.PlaceholderCallback callback;
    final String key;
    final Drawable placeholder;

    DrawableTarget(ImageView imageView, ImageLoader.PlaceholderCallback callback, String key,
                   Drawable placeholder) {
        this.imageView = imageView;
        this.callback = callback;
        this.key = key;
        this.placeholder = placeholder;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> transition) {
        // A null resource leaves the view unchanged, but the callback below is still told, with
        // null.
        if (imageView != null && resource != null) {
            imageView.setImageDrawable(resource);
        }

        if (callback != null) callback.onResourceReady(key, imageView, resource);
    }

    @Override
    public void g() {
        super.g();

        // Shows the placeholder given at construction, after the superclass step has run.
        if (placeholder != null && imageView != null)
            imageView.setImageDrawable(placeholder);
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);

        // The parameter shadows the field, so the callback gets the drawable passed in, not the
        // stored placeholder.
        if (callback != null) callback.onLoadStarted(key, placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);

        if (callback != null) callback.onLoadFailed(key, errorDrawable, e);
    }
}
