/*
 * Response callback for the trader list fragment's requests: on success and on error it stops the
 * list's refresh and load-more indicators, and it hands only a non-empty body to the fragment for
 * parsing.
 */
package com.soldanix.simulatetrade;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class CompleteTraderCallback implements NetworkRequester.ResponseCallback {
    final CompleteTraderFragment fragment;

    CompleteTraderCallback(CompleteTraderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        // An empty or null body leaves the list as it was.
        if (!TextUtils.isEmpty(response)) {
            fragment.onDataLoaded(response);
        }
    }

    @Override
    public void onError2(VolleyError networkError) {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
    }
}
