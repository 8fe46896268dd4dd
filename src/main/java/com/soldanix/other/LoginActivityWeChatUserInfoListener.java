/*
 * Second step of WeChat login: passes the profile map to the activity's third-party login under
 * type "3". Errors and cancellations do nothing.
 */
package com.soldanix.other;

import com.umeng.socialize.UMAuthListener;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.Map;

class LoginActivityWeChatUserInfoListener implements UMAuthListener {
    final LoginActivityWeChatAuthListener parent;
    LoginActivityWeChatUserInfoListener(LoginActivityWeChatAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The login starts before the log line runs. The "----------" suffix sets this entry apart
        // from the "==========" line written by the authorization step.
        parent.activity.loginWithThirdParty(data, "3");
        // only the keys are logged, the values carry auth tokens
        AppLogger.error((data == null ? null : data.keySet()) + "----------");
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Throwable t) {

    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform, int action) {

    }
}
