/*
 * Refreshes EditActivity after images are added. It redraws the image adapter, sets hasImages,
 * switches the content field from weighted fill to wrap-content height, and shows the help line.
 */
package com.soldanix.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

class EditRefreshHandler extends Handler {
    final EditActivity activity;

    EditRefreshHandler(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.imageAdapter.notifyDataSetChanged();
        activity.hasImages = true;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                activity.contentEdit.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Weight 0 stops the field from taking leftover space. KeyboardVisibilityListener applies
        // the same layout when the keyboard opens while images are present.
        params.weight = 0f;
        activity.contentEdit.setLayoutParams(params);
        activity.helpLine.setVisibility(View.VISIBLE);
    }
}
