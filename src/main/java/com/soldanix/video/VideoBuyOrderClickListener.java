/*
 * Click handler that leaves the purchase screen for the order just made. It opens the details for
 * a known order id, or the order list otherwise.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.personalcenter.MyOrderActivity;
import com.soldanix.personalcenter.OrderDetailsActivity;

class VideoBuyOrderClickListener implements View.OnClickListener {
    final VideoBuyActivity activity;

    VideoBuyOrderClickListener(VideoBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A blank or whitespace-only orderId, such as " ", counts as no order and falls back to
        // the order list.
        if(TextUtils.isEmpty(this.activity.orderId.trim())) {
            MyOrderActivity.start(this.activity.mContext);
            this.activity.finish();
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", this.activity.orderId);
            OrderDetailsActivity.start(this.activity.mContext, bundle);
            this.activity.finish();
        }
    }
}
