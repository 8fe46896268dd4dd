/*
 * Posted scroll step: collapses the center app bar without animation, then calls fullScroll on the
 * main fragment's nested scroll view. Any failure is logged through AppLogger.
 */
package com.soldanix.simulatetrade;

import com.soldanix.simulatetrade.utils.AppLogger;

class ScrollToTopRunnable implements Runnable {

	/** owner */
	final ScrollToTopClickListener owner;

	ScrollToTopRunnable(ScrollToTopClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			this.owner.fragment.appbarCenter.setExpanded(false, false);
			this.owner.fragment.mainFragment.nesSvMasterHandMain.fullScroll(130);
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}
}
