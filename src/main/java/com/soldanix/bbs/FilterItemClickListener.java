package com.soldanix.bbs;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener
{

	final PostListActivity activity;
	
	

	FilterItemClickListener(PostListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.popupWindow.dismiss();
		activity.popupWindow = null;
		// Filter types are 1-based, so the first row sets page (the filter type) 1. The popup is dismissed and
		// dropped before the list reloads.
		activity.page = position + 1;
		activity.listView.autoRefresh();
	}
}
