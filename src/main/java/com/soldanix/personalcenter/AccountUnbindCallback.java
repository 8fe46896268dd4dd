/*
 * Handles the server reply to an unbind request made from AccountBindingActivity. It hides the
 * progress indicator, shows the server's message, reloads the binding status and revokes the
 * matching third-party authorization. The type "3" selects WEIXIN, and any other value selects QQ.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AccountUnbindCallback implements NetworkRequester.ResponseCallback {
    final AccountBindingActivity activity;
    final String type;

    AccountUnbindCallback(AccountBindingActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String response) {
        activity.setProgressShown(false, null);
        if (TextUtils.isEmpty(response)) {
            activity.showToast("网络不给力");
            return;
        }

        try {
            // The reply is split on "<|>" and index 1 is the text shown. A reply with fewer parts
            // throws here and is only logged, which skips the reload and the revoke.
            String[] params = ToolUtils.splitNonEmpty(response, "<\\|>");
            activity.showToast(params[1]);
            activity.loadBindingStatus();
            SHARE_MEDIA platform = TextUtils.equals(type, "3") ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ;
            activity.revokePlatformAuth(platform);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        activity.setProgressShown(false, null);
        activity.showToast("网络不给力");
    }
}
