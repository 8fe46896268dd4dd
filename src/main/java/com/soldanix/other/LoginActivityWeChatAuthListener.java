/*
 * First step of WeChat login: once authorization completes, it asks the share API for the WeChat
 * user's profile. The profile arrives in LoginActivityWeChatUserInfoListener. Errors and
 * cancellations are ignored.
 */
package com.soldanix.other;

import com.umeng.socialize.UMAuthListener;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.Map;

class LoginActivityWeChatAuthListener implements UMAuthListener {
    final LoginActivity activity;
    LoginActivityWeChatAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The profile request goes out before logging. A null data map still requests it and logs
        // "null==========".
        activity.shareApi.getPlatformInfo(activity, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, new LoginActivityWeChatUserInfoListener(this));
        // only the keys are logged, the values carry auth tokens
        AppLogger.error((data == null ? null : data.keySet()) + "==========");
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform, int action) {
    }
}
