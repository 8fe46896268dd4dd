/*
 * Applies one page of the hot-post reply, split on "<|>". Field 0 is the status and field 1 the
 * error message. Field 3 ends paging when it is 0, field 5 holds the pinned posts and field 6 the
 * rows for the adapter.
 */
package com.soldanix.bbs;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class HotPostLoadCallback implements NetworkRequester.ResponseCallback {

	final HotPostFragment fragment;

	HotPostLoadCallback(HotPostFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		// Indicators are stopped first so they clear whatever the reply holds.
		fragment.loadingView.setVisibility(View.GONE);
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();

		if (!TextUtils.isEmpty(response)) {
			String[] fields = response.split("<\\|>");
			if (fields[0].equals("1")) {
				// Page 0 is a fresh load: rows, pinned headers and topPosts are emptied and paging
				// re-enabled before new data goes in.
				if (fragment.page == 0) {
					fragment.postAdapter.clearItems();
					fragment.headerLayout.removeAllViews();
					fragment.topPosts.clear();
					fragment.listView.setPullLoadEnable(true);

					if(!TextUtils.isEmpty(fields[5])){
						// Entries are separated by "<~>", and those from index 1 on are split on
						// "<^>". An entry made only of separators yields an empty array and is
						// skipped.
						String[] posts = fields[5].split("<~>");
						ToolUtils.parseInt(posts[0]);

						for (int i = 1; i < posts.length; i++) {
							String[] postTidAndTitle = posts[i].split("<\\^>");
							if (postTidAndTitle.length > 0) {
								fragment.topPosts.add(postTidAndTitle);
								fragment.addTopPost(postTidAndTitle);
							}
						}
					}
				}

				// Runs after the page-0 reset, so a 0 here still disables load-more on a fresh
				// load.
				if(ToolUtils.parseInt(fields[3]) == 0) {
					fragment.listView.setPullLoadEnable(false);
				}

				fragment.postAdapter.addPostsFromString(fields[6]);
				fragment.postAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showShortToast(fragment.getContext(), fields[1]);
			}
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		fragment.loadingView.setVisibility(View.GONE);
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
	}
}
