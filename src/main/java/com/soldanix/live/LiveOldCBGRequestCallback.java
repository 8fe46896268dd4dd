/*
 * Handles the reply to a course deletion. The reply is split on <|>: a field 0 of 1 removes the
 * row at the activity's page index, and any other value shows field 1 as a toast.
 */
package com.soldanix.live;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.android.volley.VolleyError;

class LiveOldCBGRequestCallback implements NetworkRequester.ResponseCallback {
    final LiveOldCBGActivity activity;

    LiveOldCBGRequestCallback(LiveOldCBGActivity liveOldCBGActivity) {
        this.activity = liveOldCBGActivity;
    }

    public void onSuccess(String response) {
        // The progress dialog closes first, so it goes away even on an empty reply. An empty reply
        // changes nothing else.
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            String[] strings = response.split("<\\|>");
            if (strings[0].equals("1")) {
                this.activity.items.remove(this.activity.page);
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            ToastUtil.showShortToast(this.activity.mContext, strings[1]);
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    public void onError2(VolleyError arg0) {
        // On a network error, only the dialog closes and the list redraws; items is left as it
        // was.
        DialogUtils.dismissProgress();
        this.activity.adapter.notifyDataSetChanged();
    }
}
