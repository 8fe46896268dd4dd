/*
 * Finishes an ask-shares list request. Both paths clear requesting, end the list's loading state,
 * hide loading and, when nothing usable came back, make kc visible. Non-empty data is passed to
 * handleResponse.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class AskSharesLoadCallback implements NetworkRequester.ResponseCallback {

    final CattleManAskSharesListFragment fragment;


    AskSharesLoadCallback(CattleManAskSharesListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(String data) {
        // requesting is cleared before any parsing, so a later load is not blocked if
        // handleResponse fails.
        fragment.requesting = false;
        fragment.finishLoading();
        fragment.loading.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data)) {
            fragment.kc.setVisibility(View.VISIBLE);
            return;
        }
        fragment.handleResponse(data);
    }


    @Override
    public void onError2(VolleyError error) {
        fragment.requesting = false;
        // Only the error path null-checks the views.
        if (fragment.loading != null) {
            fragment.loading.setVisibility(View.GONE);
        }
        if (fragment.kc != null) {
            fragment.kc.setVisibility(View.VISIBLE);
        }
        fragment.finishLoading();
    }
}
