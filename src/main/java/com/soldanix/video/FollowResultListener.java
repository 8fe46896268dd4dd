/*
 * Handles the reply to a subscribe toggle in the video list header. The progress dialog is closed
 * first either way. Status "1" then sets the follow button's label from field 3, and any other
 * status toasts field 1.
 */
package com.soldanix.video;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class FollowResultListener implements NetworkRequester.ResponseCallback {
    final VideoListActivity.HeadView view;

    FollowResultListener(VideoListActivity.HeadView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String s) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(s)) {
            String[] value = s.split("<\\|>");
            if (value[0].equals("1")) {
                String s1;
                // Field 3 is the new state, so "1" means subscribed now and the button's label
                // offers to unsubscribe.
                if (value[3].equals("1"))
                    s1 = "取消订阅";
                else
                    s1 = "订阅";
                view.activity.headView.tzgdFollow.setText(s1);
            } else {
                ToastUtil.showShortToast(view.activity.mContext, value[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError networkerror) {
        DialogUtils.dismissProgress();
    }
}
