/*
 * Completes a tips-list request for CattleManTipsListActivity. Loading is stopped and hidden, kc
 * becomes visible when the reply is empty or the request fails, and otherwise the text goes to
 * handleResponse.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class CattleManTipsListLoadCallback implements NetworkRequester.ResponseCallback {

    final CattleManTipsListActivity activity;


    CattleManTipsListLoadCallback(CattleManTipsListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String data) {
        activity.stopLoading();
        activity.loading.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data)) {
            activity.kc.setVisibility(View.VISIBLE);
            return;
        }
        activity.handleResponse(data);
    }


    @Override
    public void onError2(VolleyError error) {
        if (activity.loading != null) {
            activity.loading.setVisibility(View.GONE);
        }
        if (activity.kc != null) {
            activity.kc.setVisibility(View.VISIBLE);
        }
        activity.stopLoading();
    }
}
