/*
 * Handles the server reply to a course delete request for MyCBGListFragment and removes the
 * pending row on success.
 */
package com.soldanix.live;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class MyCBGDeleteCallback implements NetworkRequester.ResponseCallback {
    final MyCBGListFragment fragment;

    MyCBGDeleteCallback(MyCBGListFragment myCBGListFragment) {
        this.fragment = myCBGListFragment;
    }

    @Override
    public void onSuccess(String response) {
        // The progress dialog is dismissed first for every reply, including an empty one that
        // changes nothing else.
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            // Replies are fields split on the literal "<|>". For example, "1<|>ok" removes the
            // item at pending, while "0<|>msg" shows "msg" as a toast and keeps the list.
            String[] parts = response.split("<\\|>");
            if (parts[0].equals("1")) {
                this.fragment.items.remove(this.fragment.pending);
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(this.fragment.getContext(), parts[1]);
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // On failure the list is only refreshed and no item is removed.
        DialogUtils.dismissProgress();
        this.fragment.adapter.notifyDataSetChanged();
    }
}
