/*
 * When a finger lifts (action 1, ACTION_UP) while the panel is showing, this locks content height,
 * hides the panel and releases the lock 200 ms later through HideDelayTask. It returns false so
 * the view still handles the touch.
 */
package com.soldanix.action;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchListener implements View.OnTouchListener {
	final ViewBinder owner;

	ViewTouchListener(ViewBinder stockGroup) {
		this.owner = stockGroup;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if ((event.getAction() == 1)
				&& (this.owner.panelView.isShown())) {
			this.owner.lockContentHeight();
			this.owner.hidePanel(true);
			this.owner.inputView.postDelayed(new HideDelayTask(this), 200L);
		}
		return false;
	}
}
