/*
 * Remove listener for the drag-sort group list; its remove method has an empty body, so removals
 * are ignored.
 */
package com.soldanix.customStock;

import com.soldanix.widget.dslv.DragSortListView;

class SelectGroupRemoveListener implements DragSortListView.RemoveListener {
	final SelectGroupActivity activity;

	SelectGroupRemoveListener(SelectGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void remove(int position) {
	}
}
