/*
 * Receives the result of loading one image into a PhotoView of ImageActivity. On success it picks
 * a scale type, hides the progress bar, shows the title view and makes a click on it save the
 * loaded bitmap. On failure it only hides the progress bar.
 */
package com.soldanix.live;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.widget.photoview.PhotoView;

class ImageLoadCallback implements ImageLoader.LoadCallback2<String, Bitmap> {
    
    final ImageActivity activity;
    final PhotoView photoView;
    final ProgressBar progressBar;
    final TextView titleView;
    
    ImageLoadCallback(ImageActivity activity, PhotoView photoView, ProgressBar progressBar, TextView titleView) {
        this.activity = activity;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }
    
    @Override
    public void onResourceReady(String url, ImageView view, Bitmap bitmap) {
        // An image taller than the screen is aligned to its top so its start stays visible, while
        // a shorter one is centred; for example, a 3000-pixel-high bitmap on a 1920-pixel screen
        // uses FIT_START.
        if (bitmap.getHeight() > DensityUtils.getScreenHeight(activity)) {
            photoView.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        progressBar.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setOnClickListener(new SaveImageClickListener(this, url, bitmap));
    }
    
    @Override
    public void onLoadFailed(String url, Exception e) {
        progressBar.setVisibility(View.GONE);
    }
}
