/*
 * Glide target that takes a downloaded image file and shows it in a zoomable subsampling view. It
 * reads only the file's dimensions, caps zoom so the image can be scaled up to screen width, and
 * turns tiling off for images no taller than the screen.
 */
package com.soldanix.action;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.soldanix.simulatetrade.utils.DensityUtils;

import java.io.File;

class ScaledImageTarget extends SimpleTarget<File> {

    final RichTextRenderer adapter;
    final SubsamplingScaleImageView imageView;

    ScaledImageTarget(RichTextRenderer thiz, SubsamplingScaleImageView imageView) {
        this.adapter = thiz;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        if (imageView != null) {
            // 只读取图片尺寸，不解码像素
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
            int height = options.outHeight;
            int width = options.outWidth;
            // For example, a 540-pixel-wide image on a 1080-pixel-wide screen gives a maximum
            // scale of 2.
            float scale = DensityUtils.getScreenWidth(adapter.context) / width;
            imageView.setMaxScale(scale);
            float screenHeight = DensityUtils.getScreenHeight(adapter.context);
            // Taller images keep tiling, so only the visible parts are decoded, while shorter ones
            // load in one piece with tiling disabled.
            if (height > screenHeight) {
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            } else {
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)).tilingDisabled());
            }
        }
    }

}
