/*
 * Click handler that triggers the fragment's follow() action; CenterRetry2ClickListener does
 * exactly the same.
 */
package com.soldanix.simulatetrade;

import android.view.View;

/**
 * 关注
 */
class CenterRetryClickListener implements View.OnClickListener {

	final MasterHandCenterFragment fragment;

	CenterRetryClickListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.follow();
	}
}
