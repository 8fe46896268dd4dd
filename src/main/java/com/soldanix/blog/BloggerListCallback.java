/*
 * Processes a blogger-list page for BloggerListActivity, writing straight into its fields. Both
 * outcomes stop the list indicators and hide the spinner. On status "1" it clears the list for
 * page 1, turns off load-more once the current page equals the number in field 2, appends rows
 * from field 4 on that split into more than one field, and advances the page.
 */
package com.soldanix.blog;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class BloggerListCallback implements NetworkRequester.ResponseCallback {

	final BloggerListActivity activity;

	BloggerListCallback(BloggerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		activity.loadingView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(response)) {
			String[] blogList = response.split("<\\|>");
			if (blogList[0].equals("1")) {
				if (activity.page == 1) {
					activity.bloggers.clear();
					activity.listView.setPullLoadEnable(true);
				}
				// Example: when field 2 is "3" and page is 3, pull-to-load turns off before page
				// becomes 4.
				if (activity.page == ToolUtils.parseInt(blogList[2])) {
					activity.listView.setPullLoadEnable(false);
				}
				for (int i = 4; i < blogList.length; i++) {
					String[] blogs2 = blogList[i].split("<~>");
					if (blogs2.length > 1) {
						activity.bloggers.add(blogs2);
					}
				}
				activity.page++;
				activity.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showShortToast(activity, blogList[1]);
			}
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
		activity.loadingView.setVisibility(View.GONE);
	}
}
