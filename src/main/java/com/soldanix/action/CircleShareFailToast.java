/*
 * Posted to the UI handler after a Moments share error, it shows a short failure toast on the
 * builder's activity.
 */
package com.soldanix.action;

import com.soldanix.simulatetrade.utils.ToastUtil;

class CircleShareFailToast implements Runnable {
	final CircleShareListener listener;

	CircleShareFailToast(CircleShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtil.showShortToast(this.listener.builder.activity, "分享失败啦");
	}
}
