/*
 * Flips the activity's order between 0 and 1, shows the matching icon at the right of changeText,
 * resets priceText's label and refreshes the list.
 */
package com.soldanix.market;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 排序点击事件监听器
 */
class MarketTypeDetailSortClickListener implements View.OnClickListener {

    final MarketTypeDetailActivity activity;

    final Drawable ascIcon, descIcon;

    MarketTypeDetailSortClickListener(MarketTypeDetailActivity activity, Drawable dowmIcon, Drawable upIcon) {
        this.activity = activity;
        this.ascIcon = dowmIcon;
        this.descIcon = upIcon;
    }

    @Override
    public void onClick(View v) {
        //排序
        if (activity.order == 0) {
            // Order 0 switches to 1 with ascIcon; any other value goes back to 0 with descIcon.
            activity.order = 1;
            activity.changeText.setCompoundDrawables(null, null, ascIcon, null);
        } else {
            activity.order = 0;
            activity.changeText.setCompoundDrawables(null, null, descIcon, null);
        }
        //设置文字
        activity.priceText.setText("最新价");
        // onRefresh runs after order is updated, so the reload uses the new order.
        activity.onRefresh();
    }
}
