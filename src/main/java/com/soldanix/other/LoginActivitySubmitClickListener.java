/*
 * Checks the login form and starts a credential login when both fields are filled.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class LoginActivitySubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginActivitySubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Input is trimmed first, so a whitespace-only user name or password counts as empty and
        // only gives a toast.
        if (activity.userInput.getText().toString().trim().length() == 0) {
            ToastUtil.showShortToast(activity, "请输入用户名");
        } else if (activity.passwordInput.getText().toString().trim()
                .length() == 0) {
            ToastUtil.showShortToast(activity, "请输入密码");
        } else {
            activity.toggleProgress(true, activity.getResources().getString(R.string.tvShowloginproc));
            // Both third-party last-login flags are cleared before the login starts, so this login
            // is stored as neither a QQ nor a WeChat login.
            PrefUtils.putCacheData("isQQLastLogin", false);
            PrefUtils.putCacheData("isWXLastLogin", false);
            activity.loginWithCredentials();
        }
    }
}
