/*
 * Parses the reply to a login request made by LoginActivity, with fields separated by "<|>". A "1"
 * status with non-empty third and fourth fields fills the account into the activity, shows the
 * login progress and starts the credential login. It then records the last-login flags for
 * loginType. Any other status hides the progress and toasts the server message. An empty reply
 * changes nothing.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class LoginCallback implements NetworkRequester.ResponseCallback {

    final LoginActivity loginActivity;
    final String loginType;

    LoginCallback(LoginActivity loginActivity, String loginType) {
        this.loginActivity = loginActivity;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            String[] split = response.split("<\\|>");
            if (split[0].equals("1")) {
                // Trailing empty fields are dropped by split, so "1<|>ok<|>u<|>" yields three
                // parts and falls to the failure toast.
                if (split.length >= 4 && !TextUtils.isEmpty(split[2]) && !TextUtils.isEmpty(split[3])) {
                    AppLogger.error("name===>>>" + split[2]);
                    loginActivity.fillAccount(split[2], split[3]);
                    loginActivity.toggleProgress(true, loginActivity.getResources().getString(R.string.tvShowloginproc));
                    loginActivity.loginWithCredentials();
                    // Types "3" and "10" each set their own flag and clear the other; any other
                    // type leaves both flags as they were.
                    if (TextUtils.equals(loginType, "3")) {
                        PrefUtils.putCacheData("isWXLastLogin", true);
                        PrefUtils.putCacheData("isQQLastLogin", false);
                    }
                    if (TextUtils.equals(loginType, "10")) {
                        PrefUtils.putCacheData("isQQLastLogin", true);
                        PrefUtils.putCacheData("isWXLastLogin", false);
                    }
                } else {
                    loginActivity.toggleProgress(false, null);
                    ToastUtil.showShortToast(loginActivity, "登录失败");
                }
            } else {
                loginActivity.toggleProgress(false, null);
                // For "0<|>bad" the toast shows "bad"; a bare "0" shows the whole reply.
                ToastUtil.showShortToast(loginActivity, split.length > 1 ? split[1] : response);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // A failed request only hides the progress; no message is shown.
        loginActivity.toggleProgress(false, null);
    }
}
