/*
 * Selects the large text-size option in the share panel. The highlight moves only when an option
 * listener is set, and that listener is told first.
 */
package com.soldanix.action;

import android.view.View;

class LargeTextClickListener implements View.OnClickListener {
	final ShareDialogBuilder builder;

	LargeTextClickListener(ShareDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View view) {
		if (this.builder.optionListener != null) {
			this.builder.optionListener.onLargeSelected();
			this.builder.updateTextSize(2);
		}
	}
}
