package com.soldanix.blog;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class BlogListLoadCallback implements NetworkRequester.ResponseCallback {
    final BlogListFragment fragment;

    BlogListLoadCallback(BlogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.handleBlogsResponse(result);
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // On error the loaded data stays as it is. Only the refresh, load-more and loading
        // indicators are reset.
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        fragment.loadingView.setVisibility(View.GONE);
    }
}
