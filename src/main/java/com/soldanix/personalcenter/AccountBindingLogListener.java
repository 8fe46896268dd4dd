/*
 * Authorization listener for AccountBindingActivity that only logs each outcome. Unlike the
 * binding listener it never calls back into the activity, so a completed authorization seen here
 * binds nothing and the returned data map is discarded.
 */
package com.soldanix.personalcenter;

import com.umeng.socialize.UMAuthListener;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.Map;

class AccountBindingLogListener implements UMAuthListener {
    final AccountBindingActivity activity;

    AccountBindingLogListener(AccountBindingActivity accountBindingActivity) {
        this.activity = accountBindingActivity;
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA media, int action, Map<String, String> data) {
        AppLogger.info("=====onComplete 授权完成");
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
