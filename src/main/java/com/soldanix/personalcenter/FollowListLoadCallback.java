/*
 * Fills the follow list from a paged reply. Unlike a refresh, this callback advances the
 * activity's page counter itself, so the next load asks for the following page.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class FollowListLoadCallback implements ResponseCallback {
    final FollowListActivity activity;

    FollowListLoadCallback(FollowListActivity followListActivity) {
        this.activity = followListActivity;
    }

    @Override
    public void onSuccess(String response) {
        // The UI state resets before parsing, so refresh and load-more stop on every reply.
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        if (!TextUtils.isEmpty(response)) {
            String[] arr = response.split("<\\|>");
            if (arr[0].equals("1")) {
                // Page 1 re-enables load-more and drops the old rows. Field 2 is then compared
                // with page: with field 2 "3", loading page 3 turns load-more off, and page then
                // becomes 4.
                if (this.activity.page == 1) {
                    this.activity.listView.setPullLoadEnable(true);
                    this.activity.follows.clear();
                }
                if (this.activity.page == ToolUtils.parseInt(arr[2])) {
                    this.activity.listView.setPullLoadEnable(false);
                }
                // Records start at field 4. Entries that don't split into at least two parts on
                // "<~>" are skipped.
                for (int i = 4; i < arr.length; i++) {
                    String[] detail = arr[i].split("<~>");
                    if (detail.length > 1) {
                        this.activity.follows.add(detail);
                    }
                }
                // Incremented only on status "1", so a failed load asks for the same page again.
                this.activity.page++;
            } else {
                ToastUtil.showShortToast(this.activity, arr[1]);
            }
            // An empty list hides the list view, also after a failure status.
            if (this.activity.follows.size() == 0) {
                this.activity.listView.setVisibility(View.GONE);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        if (this.activity.follows.size() == 0) {
            this.activity.listView.setVisibility(View.GONE);
        }
    }
}
