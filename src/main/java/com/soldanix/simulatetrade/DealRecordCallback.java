/*
 * Handles responses for the deal-record list: every outcome hides the loading view and stops both
 * list indicators, and a non-empty body is parsed by the fragment, after which the adapter is
 * refreshed and load-more is gated.
 */
package com.soldanix.simulatetrade;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class DealRecordCallback implements NetworkRequester.ResponseCallback {
    final DealRecordFragment fragment;

    DealRecordCallback(DealRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        if (!TextUtils.isEmpty(response)) {
            int size = fragment.records.size();
            fragment.onRecordsLoaded(response);
            fragment.adapter.notifyDataSetChanged();
            if (fragment.records.size() == 0) {
                fragment.tvNoData.setVisibility(View.VISIBLE);
                fragment.listView.setPullLoadEnable(false);
            }
            // size holds the count from before parsing, so a load-more that left it unchanged (for
            // example 20 before and 20 after) disables pulling up.
            if (size == fragment.records.size() && fragment.listView.isLoadingMore()) {
                fragment.listView.setPullLoadEnable(false);
            }
            // Any total under 10 also disables load-more, for example 7 records after a refresh.
            if (fragment.records.size() < 10) {
                fragment.listView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onError2(VolleyError networkError) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
    }
}
