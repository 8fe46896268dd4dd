/*
 * When the user search list is pulled to load more, searchUsers runs again with the trimmed text
 * from the search field. Pull-to-refresh does nothing.
 */
package com.soldanix.simulatetrade;

import android.widget.EditText;

import com.soldanix.widget.XListView;

class SearchUserLoadMoreListener implements XListView.IXListViewListener {
    final SearchUserActivity activity;
    final EditText searchText;

    SearchUserLoadMoreListener(SearchUserActivity activity, EditText text) {
        this.activity = activity;
        this.searchText = text;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        activity.searchUsers(searchText.getText().toString().trim());
    }
}
