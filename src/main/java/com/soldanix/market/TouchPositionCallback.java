/*
 * Moves the minute chart's point marker to follow the chart's reported point, and hides the marker
 * when the chart reports the session is after close.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AbsoluteLayout;

import com.cf8.market.chart.MinuteChart;
import com.cf8.market.storage.Dimens;

class TouchPositionCallback implements MinuteChart.PriceListener {

    final QM_MinuteFragment fragment;

    TouchPositionCallback(QM_MinuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPointChanged(float x, float y) {
        if (fragment.minuteChart.isAfterClose()) {
            fragment.pointGif.setVisibility(View.GONE);
        } else {
            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) fragment.pointGif
                    .getLayoutParams();
            // The marker's top-left corner sits 5 dp left of and above the reported point.
            layoutParams.x = (int) (x - Dimens.dipToPx(5.0F));
            layoutParams.y = (int) (y - Dimens.dipToPx(5.0F));
            fragment.pointGif.setLayoutParams(layoutParams);
            fragment.pointGif.setVisibility(View.VISIBLE);
        }
    }
}
