/*
 * Handles one page of history opinions. It hides the loading view, lets the activity parse the
 * response, refreshes the list when data was added, and stops load-more on both success and error.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class HistoryOpinionLoadCallback implements NetworkRequester.ResponseCallback {
    
    final HistoryOpinionActivity activity;
    
    HistoryOpinionLoadCallback(HistoryOpinionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String response) {
        activity.loadingView.setVisibility(View.GONE);
        int originSize = activity.opinions.size();
        boolean hasData = activity.handleResponse(response);
        if (hasData) {
            activity.opinionAdapter.notifyDataSetChanged();
        }
        
        if (activity.listView.isLoadingMore()) {
            int newSize = activity.opinions.size() - originSize;
            // During load-more, a page that grows the list by fewer than 9 opinions turns
            // load-more off; for example, going from 20 to 25 adds 5.
            if (newSize < 9) {
                activity.listView.setPullLoadEnable(false);
            }
        }
        
        activity.listView.stopLoadMore();
    }
    
    @Override
    public void onError2(com.android.volley.VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
    }
}
