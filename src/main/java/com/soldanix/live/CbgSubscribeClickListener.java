/*
 * Opens the subscription screen for the course shown in CBGInfoActivity when the subscribe view is
 * clicked.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class CbgSubscribeClickListener implements View.OnClickListener {
    final CBGInfoActivity activity;
    CbgSubscribeClickListener(CBGInfoActivity activity){this.activity=activity;}
    @Override
    public void onClick(View v) {
        // The intent is built from mContext, while startActivity is still called on the activity.
        Intent intent = new Intent(activity.mContext, CbgSubscibeActivity.class);
        // Passes courseInfo to CbgSubscibeActivity under the data extra.
        intent.putExtra("data", activity.courseInfo);
        activity.startActivity(intent);
    }
}
