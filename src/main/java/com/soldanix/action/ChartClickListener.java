/*
 * Handles a tap on the chart outside any entry by hiding an open tooltip; -1 as the second index
 * means no new tooltip follows.
 */
package com.soldanix.action;

import android.view.View;

class ChartClickListener implements View.OnClickListener {
    final ChartController controller;
    
    ChartClickListener(ChartController chartController) {
        this.controller = chartController;
    }
    
    public void onClick(View view) {
        if (this.controller.tooltipView != null) {
            controller.hideTooltip(-1, -1, null);
        }
    }
}
