/*
 * Receives one page of the blog list. The page number it was created with is compared with the
 * fragment's current page, so only a matching reply reaches handleBlogsResponse.
 */
package com.soldanix.blog;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class BlogListLoadCallback implements NetworkRequester.ResponseCallback {
    final BlogListFragment fragment;
    /**
     * Page number captured when the request was issued.
     */
    final int page;

    BlogListLoadCallback(BlogListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        // A reply for a page other than the current one has been superseded by a refresh.
        if (page != fragment.page) {
            fragment.listView.stopLoadMore();
            return;
        }
        fragment.handleBlogsResponse(result);
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // On error the list's indicators stop and the loading view hides; rows already loaded stay
        // as they are.
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        fragment.loadingView.setVisibility(View.GONE);
    }
}
