/*
 * Drives paging for MyBlogListActivity: refresh restarts at page 1, which reloads the profile and
 * replaces the posts, while load-more requests whatever page the counter holds.
 */
package com.soldanix.blog;

import com.soldanix.widget.XListView;

class MyBlogListRefreshListener implements XListView.IXListViewListener {
	final MyBlogListActivity activity;

	MyBlogListRefreshListener(MyBlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.loadBlogs();
	}

	@Override
	public void onLoadMore() {
		activity.loadBlogs();
	}
}
