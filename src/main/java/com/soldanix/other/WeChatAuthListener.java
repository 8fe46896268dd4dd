/*
 * After WeChat authorization succeeds, requests the WeChat profile through the activity's shareApi
 * and passes the result to a WeChatInfoListener.
 */
package com.soldanix.other;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatAuthListener implements UMAuthListener {
    final RegisterPhoneActivity activity;

    WeChatAuthListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int step, Map<String, String> params) {
        activity.shareApi.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WeChatInfoListener(this));
    }

    /**
     * Errors and cancellations are ignored, and the screen stays unchanged.
     */
    @Override
    public void onError(SHARE_MEDIA platform, int arg1, Throwable arg2) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int arg1) {

    }
}
