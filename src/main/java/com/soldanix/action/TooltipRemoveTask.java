/*
 * Runs when the bubble's hide animation ends. It detaches the bubble from the chart and clears
 * tooltipView so the next tap opens a bubble again. Unless column is -1, it then reopens the
 * bubble at the tapped entry.
 */
package com.soldanix.action;

import android.graphics.Rect;

class TooltipRemoveTask implements Runnable {
	final ChartTooltipController owner;
	final int column;
	final int row;
	final Rect rect;

	/**
	 * Argument order matters: entryIndex becomes column and setIndex becomes row, and run passes
	 * row then column back to showTooltip.
	 */
	TooltipRemoveTask(ChartTooltipController controller, int entryIndex,
			int setIndex, Rect rect) {
		this.owner = controller;
		this.column = entryIndex;
		this.row = setIndex;
		this.rect = rect;
	}

	public void run() {
		this.owner.chartView.removeView(this.owner.tooltipView);
		this.owner.tooltipView = null;
		if (this.column != -1)
			this.owner.showTooltip(this.row, this.column, this.rect);
	}
}
