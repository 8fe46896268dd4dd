package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.a.a.w;
import com.soldanix.action.NetworkRequester;

/**
 * Handles the tips list reply for the activity.
 */
class CattleManTipsListLoadCallback implements NetworkRequester.ResponseCallback {

    final CattleManTipsListActivity activity;


    CattleManTipsListLoadCallback(CattleManTipsListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String data) {
        // Loading stops before any check, so it ends even when the reply is empty.
        activity.stopLoading();
        activity.loading.setVisibility(View.GONE);
        // Null or empty data shows the empty view and nothing is parsed.
        if (TextUtils.isEmpty(data)) {
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        activity.handleResponse(data);
    }


    @Override
    public void onError2(w error) {
        // The loading and empty views are only touched when they are not null.
        if (activity.loading != null) {
            activity.loading.setVisibility(View.GONE);
        }
        if (activity.emptyView != null) {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        activity.stopLoading();
    }
}
