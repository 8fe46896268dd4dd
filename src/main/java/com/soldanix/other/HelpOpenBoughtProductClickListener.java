/*
 * Opens the already-bought products screen with the help activity's stored context.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.live.AlreadyBoughtProductActivity;

class HelpOpenBoughtProductClickListener implements View.OnClickListener {
    final HelpActivity activity;
    HelpOpenBoughtProductClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlreadyBoughtProductActivity.launch(activity.mContext);
    }
}
