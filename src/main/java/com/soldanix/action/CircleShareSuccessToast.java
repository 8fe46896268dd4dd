/*
 * Posted to the UI handler after a successful Moments share, it shows a short success toast on the
 * builder's activity.
 */
package com.soldanix.action;

import com.soldanix.simulatetrade.utils.ToastUtil;

class CircleShareSuccessToast implements Runnable {
	final CircleShareListener listener;

	CircleShareSuccessToast(CircleShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtil.showShortToast(this.listener.builder.activity, "分享成功啦");
	}
}
