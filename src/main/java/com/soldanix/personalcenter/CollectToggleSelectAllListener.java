/*
 * toggleSelectAll returns whether every entry is now selected; the button label follows that
 * result, and the adapter is refreshed so the rows redraw with the new state.
 */
package com.soldanix.personalcenter;

import android.view.View;

class CollectToggleSelectAllListener implements View.OnClickListener {
	final CollectListActivity activity;
	CollectToggleSelectAllListener(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getCurrentFragment().toggleSelectAll()) {
			//全选了
			activity.selectAllButton.setText("取消全选");
		} else {
			activity.selectAllButton.setText("全选");
		}
		activity.getCurrentFragment().adapter.notifyDataSetChanged();
	}
}
