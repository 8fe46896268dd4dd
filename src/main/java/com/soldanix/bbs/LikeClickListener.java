/*
 * Handles a tap on a row's like button. It first calls DialogUtils.showLoginPrompt, and only when
 * that returns false does it toggle the like for its stored position through the adapter.
 */
package com.soldanix.bbs;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class LikeClickListener implements View.OnClickListener
{
	final int position;
	final PostListAdapter adapter;

	LikeClickListener(PostListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		boolean isLogin = DialogUtils.showLoginPrompt(adapter.context);
		if (!isLogin) {
			adapter.like(position);
		}
	}
}
