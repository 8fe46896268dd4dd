/*
 * Opens OrderDetailsActivity for the tapped row of MyOrderActivity's order list, passing that
 * row's first field, trimmed, as "order_id".
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    MyOrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of orders indexes, so position 3 reads orders index 2.
        // Position 0, positions past the end and rows with no fields open nothing.
        if (position - 1 >= 0 && activity.orders.size() > position - 1 && ((String[]) activity.orders.get(position - 1)).length >= 1) {
            Bundle data = new Bundle();
            data.putString("order_id", ((String[]) activity.orders.get(position - 1))[0].trim());
            OrderDetailsActivity.start(activity.mContext, data);
        }
    }
}
