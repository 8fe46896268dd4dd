/*
 * Opens the image viewer at index 2 of the activity's imageUrls, following the 0 and 1 used by the
 * first and second image listeners.
 */
package com.soldanix.bbs;

import android.view.View;

class PostHeadThirdImageClickListener implements View.OnClickListener {
    final PostContentActivity activity;

    PostHeadThirdImageClickListener(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openImageViewer(2, activity.imageUrls);
    }
}
