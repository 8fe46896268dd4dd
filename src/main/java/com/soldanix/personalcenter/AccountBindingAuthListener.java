/*
 * Receives the result of a third-party authorization started from AccountBindingActivity and, on
 * success, hands the returned data map to the activity's bindPlatform together with a platform
 * code; errors and cancellations are only logged.
 */
package com.soldanix.personalcenter;

import com.umeng.socialize.UMAuthListener;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.Map;

class AccountBindingAuthListener implements UMAuthListener {
    final AccountBindingActivity activity;

    AccountBindingAuthListener(AccountBindingActivity accountBindingActivity) {
        this.activity = accountBindingActivity;
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA media, int action, Map<String, String> data) {
        AppLogger.info("=====onComplete 授权完成");
        // Only WeChat and QQ lead to a bind call, with codes "3" and "10"; any other platform
        // completes without binding anything.
        if (media == com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN) {
            this.activity.bindPlatform(data, "3");
        } else if (media == com.umeng.socialize.bean.SHARE_MEDIA.QQ) {
            this.activity.bindPlatform(data, "10");
        }
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA media, int action, Throwable throwable) {
        AppLogger.info("=====onError 授权失败");
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA media, int action) {
        AppLogger.info("=====onCancel 授权取消");
    }
}
