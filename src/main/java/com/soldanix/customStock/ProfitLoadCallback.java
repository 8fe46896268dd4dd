/*
 * Receives each page of the profit list for ProfitFragment. It stops the pull-to-refresh and
 * load-more indicators, toasts the server message when the status is not "1", and otherwise
 * appends rows, or replaces them on page 1. It then enables or disables loading more from section
 * [2], toggles the no-data view, copies all rows into sourceItems, re-sorts and refreshes the
 * adapter. A network error only stops the indicators and shows a toast.
 */
package com.soldanix.customStock;

import com.android.volley.VolleyError;

import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ProfitLoadCallback implements NetworkRequester.ResponseCallback {
    final ProfitFragment fragment;

    ProfitLoadCallback(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError2(VolleyError error) {
        this.fragment.xlv.stopRefresh();
        this.fragment.xlv.stopLoadMore();
        ToastUtil.showShortToast(this.fragment.hostActivity, "网络不给力");
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Indicators are stopped first so they end even when the status check returns early or
            // parsing throws.
            this.fragment.xlv.stopRefresh();
            this.fragment.xlv.stopLoadMore();
            String[] arrayListItem = response.split("<\\|>");
            if (!arrayListItem[0].equals("1")) {
                ToastUtil.showShortToast(this.fragment.hostActivity, arrayListItem[1]);
                return;
            }
            // Page 1 replaces the list; any later page appends, so items grows across load-more
            // calls.
            if (this.fragment.page == 1) {
                this.fragment.items.clear();
            }

            // Section [2] equal to "1" means more pages can be pulled; any other value turns
            // load-more off.
            if (arrayListItem[2].equals("1")) {
                this.fragment.xlv.setPullLoadEnable(true);
            } else {
                this.fragment.xlv.setPullLoadEnable(false);
            }
            // Rows come from section [5]. Sections [3] and [4] are not read here. An empty list has
            // no section [5]: split drops empty trailing sections.
            String[] arrayItemLine = arrayListItem.length > 5 ? arrayListItem[5].split("<~>") : new String[0];
            for (int i = 0; i < arrayItemLine.length; i++) {
                // Rows are added whatever their column count; ProfitItemClickListener checks for
                // at least two columns before reading one.
                String[] arrayLineItem = arrayItemLine[i].split("<\\^>");
                this.fragment.items.add(arrayLineItem);
            }
            if (this.fragment.items.size() == 0) {
                this.fragment.noData.setVisibility(View.VISIBLE);
            } else {
                this.fragment.noData.setVisibility(View.GONE);
            }
            // sourceItems is refilled with every row loaded so far, on every page, before
            // refreshSort and the adapter refresh run.
            this.fragment.sourceItems.clear();
            this.fragment.sourceItems.addAll(this.fragment.items);
            this.fragment.refreshSort();
            this.fragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
