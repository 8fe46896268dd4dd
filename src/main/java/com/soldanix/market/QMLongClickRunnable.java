/*
 * Delayed long-press check for a canvas view: each run decrements the view's pressCount and calls
 * performLongClick only if the count is now zero or less and the press was neither released nor
 * moved.
 */
package com.soldanix.market;

class QMLongClickRunnable implements Runnable {
	final QM_BaseFragment.CanvasView longClickView;
	final QM_BaseFragment fragment;
	
	QMLongClickRunnable(QM_BaseFragment.CanvasView longClickView_, QM_BaseFragment fragment) {
		this.longClickView = longClickView_;
		this.fragment = fragment;
	}
	
	public void run() {
		--this.longClickView.pressCount;
		if ((this.longClickView.pressCount > 0)
				|| (this.longClickView.released)
				|| (this.longClickView.moved)) {
			return;
		}
		
		longClickView.performLongClick();
		
	}
}
