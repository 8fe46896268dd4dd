/*
 * Acts only when the pager shows page 0 and the main fragment exists. The scroll is then posted to
 * centerHelper, so it runs later from that view's message queue.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {

	final MasterHandCenterFragment fragment;

	ScrollToTopClickListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (this.fragment.vp.getCurrentItem() != 0) {
			return;
		}
		if (null == this.fragment.mainFragment) {
			return;
		}
		this.fragment.centerHelper.post(new ScrollToTopRunnable(this));
	}
}
