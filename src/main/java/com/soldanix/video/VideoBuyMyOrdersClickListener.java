/*
 * Click handler that opens the order list and finishes the purchase screen, so back navigation
 * does not return to it.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.personalcenter.MyOrderActivity;

class VideoBuyMyOrdersClickListener implements View.OnClickListener {
    final VideoBuyActivity activity;

    VideoBuyMyOrdersClickListener(VideoBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyOrderActivity.start(this.activity.mContext);
        this.activity.finish();
    }
}
