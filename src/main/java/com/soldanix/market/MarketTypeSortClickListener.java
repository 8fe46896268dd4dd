/*
 * Flips the activity's order between 0 and 1, shows ascIcon or descIcon at the right of orderText,
 * and calls onRefresh so the list reloads in the new order.
 */
package com.soldanix.market;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 排序点击事件监听器
 */
class MarketTypeSortClickListener implements View.OnClickListener {

    final MarketTypeActivity activity;

    final Drawable ascIcon, descIcon;

    MarketTypeSortClickListener(MarketTypeActivity activity, Drawable icon1, Drawable icon2) {
        this.activity = activity;
        this.ascIcon = icon1;
        this.descIcon = icon2;
    }

    @Override
    public void onClick(View v) {
        //排序
        if (activity.order == 0) {
            // Only 0 leads to 1; any other order value is reset to 0.
            activity.order = 1;
            activity.orderText.setCompoundDrawables(null, null, ascIcon, null);
        } else {
            activity.order = 0;
            activity.orderText.setCompoundDrawables(null, null, descIcon, null);
        }
        activity.onRefresh();
    }
}
