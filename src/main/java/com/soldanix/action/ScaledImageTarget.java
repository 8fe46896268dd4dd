package com.soldanix.action;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.soldanix.simulatetrade.utils.DensityUtils;

import java.io.File;

/**
 * Receives the downloaded image file and configures imageView from the image's pixel size, which
 * is read without a full decode.
 */
class ScaledImageTarget extends com.bumptech.glide.f.b.j<File> {

    final RichTextRenderer adapter;
    final com.b.a.a.e_2 imageView;

    ScaledImageTarget(RichTextRenderer thiz, com.b.a.a.e_2 imageView) {
        this.adapter = thiz;
        this.imageView = imageView;
    }

    @Override
    public void a(File resource, com.bumptech.glide.f.a.c_2<? super File> glideAnimation) {
        if (imageView != null) {
            // 只读取图片尺寸，不解码像素
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
            int height = options.outHeight;
            int width = options.outWidth;
            // The max scale is the screen width over the image width: a 1080-pixel screen and a
            // 540-pixel-wide image give 2.
            float scale = DensityUtils.getScreenWidth(adapter.context) / width;
            imageView.setMaxScale(scale);
            float screenHeight = DensityUtils.getScreenHeight(adapter.context);
            // The height test compares the image's pixel height with the screen height, so both
            // sides are in pixels.
            if (height > screenHeight) {
                imageView.setImage(com.b.a.a.b_2.a(Uri.fromFile(resource)));
            } else {
                imageView.setImage(com.b.a.a.b_2.a(Uri.fromFile(resource)).b());
            }
        }
    }

}
