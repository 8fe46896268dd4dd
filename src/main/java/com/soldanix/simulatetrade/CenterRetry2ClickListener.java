/*
 * Click handler that calls follow() on the master center fragment, the same action as
 * CenterRetryClickListener.
 */
package com.soldanix.simulatetrade;

import android.view.View;

/**
 * 关注
 */
class CenterRetry2ClickListener implements View.OnClickListener {

	final MasterHandCenterFragment fragment;

	CenterRetry2ClickListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.follow();
	}
}
