/*
 * Handles a tap on a group row's delete icon. It compares ids and refuses, with a short toast, to
 * delete the group currently shown; otherwise it asks the adapter to confirm the deletion.
 */
package com.soldanix.customStock;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToastUtil;

class DeleteGroupClickListener implements View.OnClickListener {
	DeleteGroupClickListener(SelectGroupAdapter adapter, StockGroup showGroup,StockGroup group) {
		this.adapter = adapter;
		this.showGroup = showGroup;
		this.group = group;
	}

	@Override
	public void onClick(View view) {
		if(showGroup.getId() == group.id){
			ToastUtil.showShortToast(adapter.activity,"不能删除当前分组");
			return;
		}

		adapter.confirmDeleteGroup(group.id);
	}

		final SelectGroupAdapter adapter;
		final StockGroup showGroup;
		final StockGroup group;
}
