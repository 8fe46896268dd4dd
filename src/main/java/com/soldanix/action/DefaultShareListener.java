/*
 * Callback that share() falls back on when it is given no listener, as in the WeChat, QQ, Qzone
 * and edited Sina paths. Success and error each post a toast to the builder's UI handler and then
 * notify the optional result listener. A cancel only notifies that listener. Unlike the Moments
 * callback, it sends no follow-up request.
 */
package com.soldanix.action;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class DefaultShareListener implements UMShareListener {
	final ShareDialogBuilder builder;

	DefaultShareListener(ShareDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		if (this.builder.uiHandler != null) {
			this.builder.uiHandler.post(new DefaultShareSuccessToast(this));
		}
		if (this.builder.resultListener != null) {
			this.builder.resultListener.onSuccess();
		}
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable error) {
		if (this.builder.uiHandler != null) {
			this.builder.uiHandler.post(new DefaultShareFailToast(this));
		}
		if (this.builder.resultListener != null) {
			this.builder.resultListener.onFailure();
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		if (this.builder.resultListener != null) {
			this.builder.resultListener.onCancel();
		}
	}
}
