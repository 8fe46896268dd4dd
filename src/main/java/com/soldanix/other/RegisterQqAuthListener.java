/*
 * Handles the QQ authorization result for the registration screen. Success becomes a third-party
 * login, and errors or cancellation become short toasts.
 */
package com.soldanix.other;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.Map;

class RegisterQqAuthListener implements UMAuthListener {
    final RegisterPhoneActivity.QQLoginListener owner;

    RegisterQqAuthListener(RegisterPhoneActivity.QQLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int step, Map<String, String> params) {
        Toast.makeText(owner.activity, "QQ认证成功", Toast.LENGTH_SHORT).show();
        // The openid and screen_name from the result map are passed on with the fixed type code
        // "10". A missing key passes null.
        owner.activity.loginWithThirdParty(params.get("openid"), "10", params.get("screen_name"));
        // The whole parameter map is written through the error logger.
        AppLogger.error(params + "----------");
    }

    @Override
    public void onError(SHARE_MEDIA platform, int arg1, Throwable arg2) {
        ToastUtil.showShortToast(owner.activity, "获取用户信息失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int arg1) {
        ToastUtil.showShortToast(owner.activity, "用户取消");
    }
}
