/*
 * Handler that passes each message to the fragment's onMessage on the looper of the thread that
 * created it.
 */
package com.soldanix.market;

import android.os.Handler;
import android.os.Message;

class QMFragmentHandler extends Handler{
	final QM_BaseFragment fragment;
	
	QMFragmentHandler(QM_BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		fragment.onMessage(msg);
		
	}
	
	
}
