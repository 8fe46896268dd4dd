/*
 * Delayed long-press check for a gesture view: each run decrements the view's pressCount and calls
 * performLongClick only if the count is now zero or less and the press was neither released nor
 * moved.
 */
package com.soldanix.market;

class LongClickRunnable implements Runnable {
	final QMH_BaseFragment.GestureView longClickView;
	final QMH_BaseFragment fragment;

	LongClickRunnable(QMH_BaseFragment.GestureView longClickView_, QMH_BaseFragment fragment) {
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
