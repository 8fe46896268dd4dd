/*
 * Delayed step queued by the touch listener after it hides the panel; it releases the ViewBinder's
 * content height lock.
 */
package com.soldanix.action;

class HideDelayTask implements Runnable {
	final ViewTouchListener owner;

	HideDelayTask(ViewTouchListener touchListener) {
		this.owner = touchListener;
	}

	public void run() {
		this.owner.owner.unlockContentHeight();
	}
}
