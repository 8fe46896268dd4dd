/*
 * Applies a post-list response to PostListActivity. It ends the loading and pull states, parses
 * the "<|>"-separated reply into top posts, list posts and the title, then redraws and shows the
 * empty text when no posts remain. A lastId of 0 marks a fresh load that clears the old rows
 * first. On error it only ends the loading states.
 */
package com.soldanix.bbs;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 *         帖子列表请求的回调
 */
class PostListLoadCallback implements NetworkRequester.ResponseCallback
{

	final PostListActivity activity;

	PostListLoadCallback(PostListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// These states end before any parsing, so they stop even when the reply is empty or
		// reports a failure.
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.stopRefresh(); // 停止刷新
		activity.listView.stopLoadMore(); // 停止加载更多

		if (TextUtils.isEmpty(response)) {
			if (activity.adapter.getCount() == 0)
				activity.emptyText.setVisibility(View.VISIBLE);
			else
				activity.emptyText.setVisibility(View.GONE);
		} else {
			String s[] = response.split("<\\|>");
			if (s[0].equals("1")) { // 返回结果为正常
				// A lastId of 0 is a first-page load. Header views, header items and posts are
				// cleared, and load-more is re-enabled, before new rows are added.
				if (activity.lastId == 0) {
					activity.listView.setPullLoadEnable(true);
					activity.headerLayout.removeAllViews();
					activity.headerItems.clear();
					activity.adapter.clearItems();
				}

				// Field 2 parsed as 0 turns load-more off.
				if (ToolUtils.parseInt(s[2]) == 0)
					activity.listView.setPullLoadEnable(false);

				// Field 5 holds the top posts, separated by "<~>". The loop starts at 1, so the
				// first segment is skipped, and segments with only one "<^>" field are ignored.
				String[] entries = s[5].split("<~>");
				for (int si = 1; si < entries.length; si++) {
					String[] info = entries[si].split("<\\^>");
					if (info.length > 1) {
						activity.headerItems.add(info);
						activity.addTopPost(info);
					}
				}

				// Field 6 holds the list posts, which the adapter appends.
				activity.adapter.addPostsFromString(s[6]);
			} else {
				ToastUtil.showShortToast(activity, s[1]);
			}

			// An eighth field, when present, becomes barName and the screen title, whatever the
			// status.
			if (s.length > 7) {
				activity.barName = s[7];
				activity.setTitleText(activity.barName);
			}

			activity.adapter.notifyDataSetChanged();

			if (activity.adapter.getCount() == 0)
				activity.emptyText.setVisibility(View.VISIBLE);
			else
				activity.emptyText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError2(VolleyError nerror)
	{
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.stopRefresh(); // 停止刷新
		activity.listView.stopLoadMore(); // 停止加载更多
	}
}
