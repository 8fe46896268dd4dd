/*
 * Parses the reply to a login made from the register screen, with fields split on "<|>". A "1"
 * status with non-empty third and fourth fields passes them to setUpdateInfo, shows the login
 * progress and calls checkUpdate, then sets the last-login flags for loginType. A "1" status
 * missing those fields toasts a fixed failure text. Other statuses toast the server message, and a
 * failed request only hides the progress.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class RegisterLoginCallback implements NetworkRequester.ResponseCallback {

    final RegisterPhoneActivity activity;
    final String loginType;

    RegisterLoginCallback(RegisterPhoneActivity registerPhoneActivity, String loginType) {
        activity = registerPhoneActivity;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            String[] split = response.split("<\\|>");
            if (split[0].equals("1")) {
                // split drops trailing empty parts, so "1<|>ok<|>a<|>" has three parts and lands
                // in the failure branch.
                if (split.length >= 4 && !TextUtils.isEmpty(split[2]) && !TextUtils.isEmpty(split[3])) {
                    activity.setUpdateInfo(split[2], split[3]);
                    activity.showProgress(true, activity.getResources().getString(R.string.tvShowloginproc));
                    activity.checkUpdate();
                    // Types "3" and "10" set opposite flags; other types leave both untouched.
                    if (TextUtils.equals(loginType, "3")) {
                        PrefUtils.putCacheData("isWXLastLogin", true);
                        PrefUtils.putCacheData("isQQLastLogin", false);
                    }
                    if (TextUtils.equals(loginType, "10")) {
                        PrefUtils.putCacheData("isQQLastLogin", true);
                        PrefUtils.putCacheData("isWXLastLogin", false);
                    }
                } else {
                    activity.showProgress(false, null);
                    ToastUtil.showShortToast(activity, "登录失败");
                }
            } else {
                activity.showProgress(false, null);
                ToastUtil.showShortToast(activity, split.length > 1 ? split[1] : response);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        activity.showProgress(false, null);
    }
}
