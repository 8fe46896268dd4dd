package com.soldanix.blog;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class MyBlogListCallback implements NetworkRequester.ResponseCallback {
	final MyBlogListActivity activity;

	MyBlogListCallback(MyBlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// All parsing happens in the activity. On error, page is unchanged, so load-more retries
		// the same page.
		activity.handleBlogsResponse(response);
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		activity.loadingView.setVisibility(View.GONE);
	}
}
