/*
 * Toggles following of the shown user. It checks login and refuses to follow oneself, then shows a
 * progress dialog and sends a GET whose reply FollowResponseCallback handles.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class FollowClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    FollowClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When showLoginPrompt returns true, nothing else runs and no request is sent.
        if (!DialogUtils.showLoginPrompt(activity)) {
            if (activity.user.uid == AppSession.getInstance().getUser().getUid()) {
                ToastUtil.showShortToast(activity, "不能关注自己");
                return;
            }
            // FollowResponseCallback closes this dialog on both success and error.
            DialogUtils.showProgress(activity, "加载中，请稍后...");
            // The URL is formatted with the shown user's uid first and the session user's uid
            // second.
            activity.getDataRequest().requestGet(
                    String.format(ApiUrls.FOLLOW_USER_URL, activity.user.uid, AppSession.getInstance().getUser().getUid())
                    , new FollowResponseCallback(this));
        }
    }
}
