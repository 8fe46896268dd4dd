/*
 * Posted to the UI handler when a share reported through DefaultShareListener fails; shows a short
 * failure toast on the builder's activity.
 */
package com.soldanix.action;

import com.soldanix.simulatetrade.utils.ToastUtil;

class DefaultShareFailToast implements Runnable {
	final DefaultShareListener listener;

	DefaultShareFailToast(DefaultShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtil.showShortToast(this.listener.builder.activity, "分享失败啦");
	}
}
