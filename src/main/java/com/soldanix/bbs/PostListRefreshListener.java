/*
 * Calls the list view's autoRefresh when the bound view is clicked.
 */
package com.soldanix.bbs;

import android.view.View;

class PostListRefreshListener implements View.OnClickListener
{
	final PostListActivity activity;

	PostListRefreshListener(PostListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.listView.autoRefresh();
	}

}
