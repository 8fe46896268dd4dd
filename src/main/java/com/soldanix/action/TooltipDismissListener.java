/*
 * On a plain chart click, hides any open bubble. The -1 indexes mean nothing reopens, and the null
 * rect is never read on that path.
 */
package com.soldanix.action;

import android.view.View;

class TooltipDismissListener implements View.OnClickListener {
	final ChartTooltipController owner;

	TooltipDismissListener(ChartTooltipController controller) {
		this.owner = controller;
	}

	public void onClick(View v) {
		if (owner.tooltipView != null)
			owner.hideTooltip(-1, -1, null);
	}
}
