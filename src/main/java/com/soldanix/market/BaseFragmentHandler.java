/*
 * Handler that forwards every message, unchanged, to the fragment's postInvalidate, running on the
 * looper of the thread that created it.
 */
package com.soldanix.market;

import android.os.Handler;
import android.os.Message;

class BaseFragmentHandler extends Handler{
	final QMH_BaseFragment fragment;

	BaseFragmentHandler(QMH_BaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.postInvalidate(msg);
		
	}


}
