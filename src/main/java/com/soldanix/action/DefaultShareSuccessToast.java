/*
 * Posted to the UI handler after a share reported through DefaultShareListener succeeds; shows a
 * short success toast on the builder's activity.
 */
package com.soldanix.action;

import com.soldanix.simulatetrade.utils.ToastUtil;

class DefaultShareSuccessToast implements Runnable {
	final DefaultShareListener listener;

	DefaultShareSuccessToast(DefaultShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtil.showShortToast(this.listener.builder.activity, "分享成功啦");
	}
}
