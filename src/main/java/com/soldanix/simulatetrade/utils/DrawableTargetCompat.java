/*
 * Glide target that puts a load's result into an ImageView without measuring the view, and reports
 * start, success and failure to an ImageLoader2 PlaceholderCallback. A fixed placeholder is set
 * whenever the target's lifecycle starts, and unlike DrawableTarget the start and failure calls
 * carry no key.
 */
package com.soldanix.simulatetrade.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class DrawableTargetCompat extends SimpleTarget<GlideDrawable> {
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
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        // The callback below still runs when the view or the resource is null.
        if (imageView != null && resource != null) imageView.setImageDrawable(resource);

        if (callback != null) callback.onResourceReady(key, imageView, resource);
    }

    @Override
    public void onStart() {
        // onStart is Glide's lifecycle hook for the owning screen, not the start of the load.
        super.onStart();

        if (placeholder != null && imageView != null)
            imageView.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // The parameter shadows the placeholder field, so the callback gets the request's
        // placeholder, not the constructor's.
        super.onLoadStarted(placeholder);

        if (callback != null) callback.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);

        if (callback != null) callback.onLoadFailed(errorDrawable, e);
    }
}
