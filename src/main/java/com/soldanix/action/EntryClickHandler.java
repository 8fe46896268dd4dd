/*
 * Routes chart entry taps to the controller. With no bubble showing it opens one; otherwise it
 * hides the current bubble and passes on the tapped entry so the bubble reopens there.
 */
package com.soldanix.action;

import android.graphics.Rect;

import com.soldanix.widget.chart.OnEntryClickListener;

class EntryClickHandler implements OnEntryClickListener {
	final ChartTooltipController owner;

	EntryClickHandler(ChartTooltipController controller) {
		this.owner = controller;
	}

	public void onClick(int setIndex, int entryIndex, Rect rect) {
		if (owner.tooltipView == null)
			owner.showTooltip(setIndex, entryIndex, rect);
		else
			owner.hideTooltip(setIndex, entryIndex, rect);
	}
}
