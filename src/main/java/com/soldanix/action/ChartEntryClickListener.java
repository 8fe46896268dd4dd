/*
 * Toggles the chart tooltip on entry taps. With none shown, it shows one for the tapped entry.
 * Otherwise it asks the controller to hide the current one and passes the tapped entry along for a
 * follow-up show.
 */
package com.soldanix.action;

import android.graphics.Rect;

import com.soldanix.widget.chart.OnEntryClickListener;

class ChartEntryClickListener implements OnEntryClickListener {
    final ChartController controller;
    
    ChartEntryClickListener(ChartController chartController) {
        this.controller = chartController;
    }
    
    @Override
    public void onClick(int chartIndex, int entryIndex, Rect rect) {
        if (this.controller.tooltipView == null) {
            controller.showTooltip(chartIndex, entryIndex, rect);
        } else {
            controller.hideTooltip(chartIndex, entryIndex, rect);
        }
    }
}
