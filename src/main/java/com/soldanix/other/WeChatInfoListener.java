/*
 * Receives the WeChat profile and logs in on the registration screen with its openid and
 * screen_name under the fixed type code "3".
 */
package com.soldanix.other;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.Map;

class WeChatInfoListener implements UMAuthListener {
    final WeChatAuthListener parent;

    WeChatInfoListener(WeChatAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int step, Map<String, String> params) {
        parent.activity.loginWithThirdParty(params.get("openid"), "3", params.get("screen_name"));
        // The whole parameter map is written through the error logger after the login call.
        AppLogger.error(params + "----------");
    }

    @Override
    public void onError(SHARE_MEDIA platform, int arg1, Throwable arg2) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int arg1) {

    }
}
