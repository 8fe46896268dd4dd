package com.soldanix.market;

import android.os.Handler;
import android.os.Message;

/**
 * super() binds to the creating thread's looper, so messages reach postInvalidate there.
 */
class BaseFragmentHandler extends Handler{
	final QMH_BaseFragment f;

	BaseFragmentHandler(QMH_BaseFragment f_) {
		super();
		this.f = f_;
	}

	@Override
	public void handleMessage(Message msg) {
		f.postInvalidate(msg);
		
	}


}
