package com.soldanix.blog;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class MyBlogListCallback implements NetworkRequester.ResponseCallback {
	final MyBlogListActivity activity;
	final int page;

	MyBlogListCallback(MyBlogListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onSuccess(String response) {
		// All parsing happens in the activity. On error, page is unchanged, so load-more retries
		// the same page. A reply for a page other than the current one has been superseded by a refresh.
		if (page == activity.page) {
			activity.handleBlogsResponse(response);
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		activity.loadingView.setVisibility(View.GONE);
	}
}
