/*
 * Toggles the ViewBinder's panel on click. When the panel or the soft keyboard is up, content
 * height is locked around the switch so the content area holds its size while one replaces the
 * other. With neither shown, the panel simply opens.
 */
package com.soldanix.action;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	final ViewBinder owner;

	ToggleClickListener(ViewBinder stockGroup) {
		this.owner = stockGroup;
	}

	public void onClick(View view) {
		if (this.owner.panelView.isShown()) {
			this.owner.lockContentHeight();
			this.owner.hidePanel(true);
			this.owner.unlockContentHeight();
		} else if (this.owner.isSoftInputShown()) {
			this.owner.lockContentHeight();
			this.owner.showPanel();
			this.owner.unlockContentHeight();
		} else {
			this.owner.showPanel();
		}
	}
}
