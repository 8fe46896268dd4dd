/*
 * Passes any non-empty reply to CattleManTabActivity.handleFollowResponse, which does all the
 * parsing. Empty replies and network errors leave the activity unchanged.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;

class TabLoadCallback implements NetworkRequester.ResponseCallback {
    final CattleManTabActivity activity;

    TabLoadCallback(CattleManTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            activity.handleFollowResponse(data);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError e) {

    }
}
