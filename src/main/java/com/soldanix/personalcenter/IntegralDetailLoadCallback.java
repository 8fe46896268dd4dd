/*
 * Loads the points history page by page. All records of a reply sit in field 5, separated by
 * "<~>", and the fields inside each record are separated by "<^>".
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class IntegralDetailLoadCallback implements ResponseCallback {
    final IntegralDetailActivity activity;

    IntegralDetailLoadCallback(IntegralDetailActivity integralDetailActivity) {
        this.activity = integralDetailActivity;
    }

    @Override
    public void onSuccess(String response) {
        // Refresh and load-more are stopped before parsing, so neither keeps spinning on any
        // reply.
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        if (!TextUtils.isEmpty(response)) {
            String[] arr = response.split("<\\|>");
            if (arr[0].equals("1")) {
                // Page 1 re-enables load-more and clears the old items. Reaching the page count in
                // field 2 turns load-more off, for example when field 2 is "2" on page 2.
                if (this.activity.page == 1) {
                    this.activity.listView.setPullLoadEnable(true);
                    this.activity.items.clear();
                }
                if (this.activity.page == ToolUtils.parseInt(arr[2])) {
                    this.activity.listView.setPullLoadEnable(false);
                }
                String[] jf = arr[5].split("<~>");
                for (String s : jf) {
                    String[] detail = s.split("<\\^>");
                    // Entries with fewer than two parts are skipped, such as the single empty
                    // piece produced by an empty field 5.
                    if (detail.length > 1) {
                        this.activity.items.add(detail);
                    }
                }
                // Advanced only on success, so after a failure the next load repeats the same
                // page.
                this.activity.page++;
            } else {
                ToastUtil.showShortToast(this.activity, arr[1]);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
    }
}
