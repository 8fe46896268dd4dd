/*
 * Click handler whose onClick body is empty, so a view using it accepts clicks but nothing
 * follows.
 */
package com.soldanix.personalcenter;

import android.view.View;

class OrderDetailsNoOpClickListener implements View.OnClickListener {
    final OrderDetailsActivity activity;

    OrderDetailsNoOpClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
