/*
 * Handles a drag-and-drop reorder in the group list by removing the group at the source position,
 * inserting it at the target, redrawing the list, and marking the activity dirty.
 */
package com.soldanix.customStock;

import com.soldanix.widget.dslv.DragSortListView;

class SelectGroupDropListener implements DragSortListView.DropListener {
	final SelectGroupActivity activity;

	SelectGroupDropListener(SelectGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void drop(int from, int to) {
		// A drop back onto the same spot changes nothing and leaves the dirty flag as it was.
		if (from != to) {
			StockGroup movedItem = activity.adapter.getGroup(from);
			activity.adapter.deleteGroup(from);
			activity.adapter.updateGroup(movedItem, to);
			activity.adapter.notifyDataSetChanged();
			activity.dirty = true;
		}
	}
}
