/*
 * Receives one page of a MasterHandContentFragment list, appends its rows to the fragment's
 * dataList and refreshes the adapter. On success or error it first ends the load-more animation
 * and hides the loading view.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MasterHandContentLoadCallback implements NetworkRequester.ResponseCallback {
    final MasterHandContentFragment fragment;

    MasterHandContentLoadCallback(MasterHandContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content) {
        if (fragment.centerFragment != null)
            fragment.centerFragment.refreshLayout.finishLoadMore();
        fragment.loading.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(content)) {
            String[] result = ToolUtils.splitNonEmpty(content, "<\\|>");
            if (result[0].equals("1")) {
                // A lastItemId of "0" marks a first-page request, so earlier rows are dropped
                // before the new ones are added.
                if (TextUtils.equals(fragment.lastItemId, "0")) {
                    fragment.dataList.clear();
                }
                // Field 2 equal to "0" turns load-more off, both in the fragment flag and on the
                // refresh layout. Neither is changed when centerFragment is null.
                if (TextUtils.equals(result[2], "0") && fragment.centerFragment != null) {
                    fragment.canLoadMore = false;
                    fragment.centerFragment.refreshLayout.setEnableLoadMore(false);
                }
                String[] items = ToolUtils.splitNonEmpty(result[3], "<~>");
                // The empty view kc shows only when this page has no rows and no rows were loaded
                // before.
                if (items.length == 0 && fragment.dataList.size() == 0) {
                    fragment.kc.setVisibility(View.VISIBLE);
                } else {
                    fragment.kc.setVisibility(View.GONE);
                }
                for (String item : items) {
                    // Each row is stored as a String[] of its "<^>"-separated fields.
                    String[] ret = ToolUtils.splitNonEmpty(item, "<\\^>");
                    fragment.dataList.add(ret);
                }
                fragment.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(fragment.getActivity(), result[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError arg0) {
        if (fragment.centerFragment != null)
            fragment.centerFragment.refreshLayout.finishLoadMore();
        fragment.loading.setVisibility(View.GONE);
    }
}
