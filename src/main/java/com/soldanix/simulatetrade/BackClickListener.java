/*
 * Back button handler that finishes the whole activity hosting the master center fragment, not
 * just the fragment.
 */
package com.soldanix.simulatetrade;

import android.view.View;

/**
 * 回退按钮
 */
class BackClickListener implements View.OnClickListener {

	final MasterHandCenterFragment fragment;

	BackClickListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}
}
