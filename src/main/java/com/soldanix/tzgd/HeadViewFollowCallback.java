/*
 * Handles the server reply to a subscribe toggle in TzgdOtherActivity's header. The progress
 * dialog closes on every outcome, a success relabels the follow button, and a failure shows the
 * server's message.
 */
package com.soldanix.tzgd;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class HeadViewFollowCallback implements NetworkRequester.ResponseCallback {
    final TzgdOtherActivity.HeadView view;


    HeadViewFollowCallback(TzgdOtherActivity.HeadView view) {
        this.view = view;

    }

    @Override
    public void onSuccess(String s) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(s)) {
            // Fields are separated by "<|>"; the first one is the status
            String[] tokens = s.split("<\\|>");
            // Status "1" means success; token 3 equal to "1" shows "取消订阅" (unsubscribe), and any
            // other value shows "订阅" (subscribe).
            if (tokens[0].equals("1")) {
                String text = tokens[3].equals("1") ? "取消订阅" : "订阅";
                view.activity.headView.tzgdFollow.setText(text);
            } else {
                // On failure, token 1 carries the text to toast.
                ToastUtil.showShortToast(view.activity.mContext, tokens[1]);
            }
        }

    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
