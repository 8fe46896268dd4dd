/*
 * Copies the row's group name into the adapter before it opens the edit dialog, because that
 * dialog prefills its text field from the adapter's editingName.
 */
package com.soldanix.customStock;

import android.view.View;

class EditNameClickListener implements View.OnClickListener {
	EditNameClickListener(SelectGroupAdapter adapter, StockGroup group, int position) {
		this.adapter = adapter;
		this.group = group;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.editingName = group.name;
		adapter.showEditNameDialog(group.id,position);
	}

		final SelectGroupAdapter adapter;
		final StockGroup group;
		final int position;
}
