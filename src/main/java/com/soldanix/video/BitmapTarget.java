/*
 * Receives a bitmap loaded by Glide and places it in an inline drawable sized to the bitmap's
 * pixel dimensions, then re-applies the course text.
 */
package com.soldanix.video;

import android.graphics.Bitmap;

class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final VideoPlayActivity.HtmlImageGetter target;
    final VideoPlayActivity.ImageDrawable span;

    BitmapTarget(VideoPlayActivity.HtmlImageGetter target, VideoPlayActivity.ImageDrawable span) {
        super();
        this.target = target;
        this.span = span;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        this.span.bitmap = bitmap;
        this.span.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Setting the same text again makes the view lay out and draw the drawable that is now
        // filled.
        target.activity.header.course.setText(target.activity.header.course.getText());
    }
}
