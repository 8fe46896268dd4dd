/*
 * Handles the reply to a collect toggle. The progress dialog is dismissed on both success and
 * error. A status of "1" sets the icon and the toast from field 4, and any other status shows
 * field 1 as the message.
 */
package com.soldanix.video;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

// 获取到收藏的结果
class CollectResultListener implements NetworkRequester.ResponseCallback {
    final VideoPlayActivity activity;

    CollectResultListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(s)) {
            String[] value = s.split("<\\|>");
            if (value[0].equals("1")) {
                // Field 4 holds the new collected state, so "1<|>a<|>b<|>c<|>0" gives value[4] =
                // "0", leaves the icon uncollected and toasts the cancel message.
                activity.setCollectedIcon(value[4].equals("1"));
                if (value[4].equals("1"))
                    ToastUtil.showShortToast(activity.mContext, "收藏成功");
                else
                    ToastUtil.showShortToast(activity.mContext, "取消收藏成功");
            } else {
                ToastUtil.showShortToast(activity.mContext, value[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError networkerror) {
        DialogUtils.dismissProgress();
    }
}
