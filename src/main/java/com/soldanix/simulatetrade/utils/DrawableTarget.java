/*
 * Glide target that puts a load's result into an ImageView without measuring the view, and reports
 * start, success and failure to a PlaceholderCallback tagged with the request key. A fixed
 * placeholder drawable is put on the view whenever the target's lifecycle starts, and the loaded
 * drawable replaces it when ready.
 */
package com.soldanix.simulatetrade.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class DrawableTarget extends SimpleTarget<GlideDrawable> {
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
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        if (imageView != null && resource != null) {
            imageView.setImageDrawable(resource);
        }

        // The callback runs even when the view or the resource is null, so it must handle both
        // cases.
        if (callback != null) callback.onResourceReady(key, imageView, resource);
    }

    @Override
    public void onStart() {
        // onStart is Glide's lifecycle hook for the owning screen, not the start of the load, so
        // this runs on each lifecycle start.
        super.onStart();

        if (placeholder != null && imageView != null)
            imageView.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // The parameter shadows the placeholder field, so the callback gets the request's own
        // placeholder, not the one passed to the constructor.
        super.onLoadStarted(placeholder);

        if (callback != null) callback.onLoadStarted(key, placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);

        if (callback != null) callback.onLoadFailed(key, errorDrawable, e);
    }
}
