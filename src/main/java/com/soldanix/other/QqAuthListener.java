/*
 * Receives the outcome of a QQ authorization through the UMAuthListener callbacks. On completion
 * it toasts success and hands the user info map to LoginActivity.loginWithThirdParty with type
 * "10", the type LoginCallback ties to the QQ last-login flag. Errors and cancellation only show a
 * toast.
 */
package com.soldanix.other;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.Map;

class QqAuthListener implements UMAuthListener {

    final LoginActivity.QqLoginListener loginHolder;

    QqAuthListener(LoginActivity.QqLoginListener loginHolder) {
        this.loginHolder = loginHolder;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> userInfo) {
        Toast.makeText(loginHolder.loginActivity, "QQ认证成功", Toast.LENGTH_SHORT).show();
        // only the keys are logged, the values hold the auth tokens
        AppLogger.error((userInfo == null ? null : userInfo.keySet()) + "----------");
        // The map is passed on as received, even when it is null.
        loginHolder.loginActivity.loginWithThirdParty(userInfo, "10");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        ToastUtil.showShortToast(loginHolder.loginActivity, "获取用户信息失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtil.showShortToast(loginHolder.loginActivity, "用户取消");
    }
}
