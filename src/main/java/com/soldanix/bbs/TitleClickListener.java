package com.soldanix.bbs;

import android.view.View;

/**
 * A click on the title opens the sort popup.
 */
class TitleClickListener implements View.OnClickListener
{
	final PostListActivity activity;

	TitleClickListener(PostListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showSortPopup();
	}
}
