/*
 * Share callback that shareToWechatCircle hands to share(). On success it posts a toast to the
 * builder's UI handler, sends the follow-up request through fetchShareText and then tells the
 * optional result listener. On error it posts a failure toast and reports onFailure. A cancel only
 * reports onCancel, with no toast.
 */
package com.soldanix.action;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class CircleShareListener implements UMShareListener {
	final ShareDialogBuilder builder;

	CircleShareListener(ShareDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		if (this.builder.uiHandler != null) {
			this.builder.uiHandler.post(new CircleShareSuccessToast(this));
		}
		// The follow-up request goes out before the result listener hears of the success.
		this.builder.fetchShareText(this.builder.requester);
		if (this.builder.resultListener != null) {
			this.builder.resultListener.onSuccess();
		}
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable error) {
		if (this.builder.uiHandler != null) {
			this.builder.uiHandler.post(new CircleShareFailToast(this));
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
