/*
 * Dismisses the image viewer; each click finishes ImageActivity and does nothing more.
 */
package com.soldanix.live;

import android.view.View;

class ImageDismissClickListener implements View.OnClickListener {
    
    final ImageActivity activity;
    
    ImageDismissClickListener(ImageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
