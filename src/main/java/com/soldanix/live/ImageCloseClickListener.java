/*
 * Closes the image viewer by finishing ImageActivity whenever its view is clicked.
 */
package com.soldanix.live;

import android.view.View;

class ImageCloseClickListener implements View.OnClickListener {
    
    final ImageActivity activity;
    
    ImageCloseClickListener(ImageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
