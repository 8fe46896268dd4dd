package com.soldanix.market;

import android.os.Handler;
import android.os.Message;

class QMFragmentHandler extends Handler{
	final QM_BaseFragment f;
	
	/**
	 * The implicit super() binds to the creating thread's looper for dispatchMessage.
	 */
	QMFragmentHandler(QM_BaseFragment f_) {
		this.f = f_;
	}
	
	@Override
	public void handleMessage(Message msg) {
		f.onMessage(msg);
		
	}
	
	
}
