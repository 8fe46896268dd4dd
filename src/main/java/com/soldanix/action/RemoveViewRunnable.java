/*
 * Replaces the host chart's tooltip when run. The current tooltip view is removed and the
 * reference cleared, and a new tooltip is shown unless position is -1.
 */
package com.soldanix.action;

import android.graphics.Rect;

class RemoveViewRunnable implements Runnable {

    final ChartController host;
    final int position;
    final int target;
    final Rect bounds;

    RemoveViewRunnable(ChartController chartController, int position, int target, Rect bounds) {
        this.host = chartController;
        this.position = position;
        this.target = target;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        host.chartView.removeView(host.tooltipView);
        host.tooltipView = null;
        if (position != -1) {
            // showTooltip takes target before position, the reverse of this constructor's order.
            host.showTooltip(target, position, bounds);
        }
    }
}
