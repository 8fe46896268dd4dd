/*
 * Connects the XListView's load-more gesture to searchUsers with the search box text read and
 * trimmed at that moment, so "  ab " searches for "ab"; pull-to-refresh does nothing.
 */
package com.soldanix.personalcenter;

import android.widget.EditText;

import com.soldanix.widget.XListView;

class SearchFollowUserLoadMoreListener implements XListView.IXListViewListener {
    final SearchFollowUserActivity activity;
    final EditText searchText;

    SearchFollowUserLoadMoreListener(SearchFollowUserActivity searchFollowUserActivity, EditText editText) {
        this.activity = searchFollowUserActivity;
        this.searchText = editText;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        this.activity.searchUsers(this.searchText.getText().toString().trim());
    }
}
