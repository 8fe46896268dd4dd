/*
 * Click handler that finishes ImageActivity, which closes the image viewer.
 */
package com.soldanix.live;

import android.view.View;

class ImageBackClickListener implements View.OnClickListener {
    
    final ImageActivity activity;
    
    ImageBackClickListener(ImageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
