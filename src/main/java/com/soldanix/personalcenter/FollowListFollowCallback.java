/*
 * Applies a follow reply to the row whose index sits in the activity's total field. On status "1"
 * it flips field 4 of that record; otherwise it shows field 1's message.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class FollowListFollowCallback implements ResponseCallback {
    final FollowListActivity activity;

    FollowListFollowCallback(FollowListActivity followListActivity) {
        this.activity = followListActivity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            String[] str = response.split("<\\|>");
            if (str[0].equals("1")) {
                String[] strArr = (String[]) this.activity.follows.get(this.activity.total);
                // Only "0" becomes "1"; "1" and any other value become "0".
                strArr[4] = strArr[4].equals("0") ? "1" : "0";
            } else {
                ToastUtil.showShortToast(this.activity, str[1]);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
        // Redrawing after a network failure rebuilds the rows from the unchanged field 4, so the
        // views show the stored state again.
        this.activity.adapter.notifyDataSetChanged();
    }
}
