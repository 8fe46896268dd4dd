/*
 * Turns a paged list response into rows for BonusActivity. Records are separated by <|> and fields
 * by <~>, and each page is appended to the activity's items before the adapter is notified.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class BonusListCallback implements NetworkRequester.ResponseCallback {
    final BonusActivity activity;

    BonusListCallback(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resData) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        String[] rawItems = resData.split("<\\|>");
        // A first page (offset 0) replaces the old rows and turns load-more back on.
        if (activity.pageOffset == 0) {
            activity.listView.setPullLoadEnable(true);
            activity.items.clear();
        }
        for (int i = 0; i < rawItems.length; i++) {
            String[] fields = rawItems[i].split("<~>");
            // Records with only one field, such as an empty trailing one, are dropped.
            if (fields.length > 1) {
                activity.items.add(fields);
            }
        }
        // Fewer than 10 raw records marks the last page; for example, 7 records turns load-more
        // off.
        if (rawItems.length < 10) {
            activity.listView.setPullLoadEnable(false);
        }
        activity.pageOffset++;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
