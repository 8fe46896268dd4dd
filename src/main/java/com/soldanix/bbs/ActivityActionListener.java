/*
 * Click handler that asks the owning edit activity to start picking an image from the album.
 */
package com.soldanix.bbs;

import android.view.View;

class ActivityActionListener implements View.OnClickListener {
    final EditActivity activity;

    ActivityActionListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pickAlbumImage();
    }
}
