/*
 * Reads the name typed into the adapter's edit dialog. A blank name gets a toast and the dialog
 * stays open. Otherwise it shows a progress indicator, closes the dialog and passes the id, name
 * and type to the adapter's saveGroupName.
 */
package com.soldanix.customStock;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class SaveNameClickListener implements View.OnClickListener {
	SaveNameClickListener(SelectGroupAdapter adapter, Dialog dialog, int groupId, int groupType) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.groupId = groupId;
		this.groupType = groupType;
	}

	@Override
	public void onClick(View view) {
		// The name is trimmed first, so input of only spaces counts as empty and is rejected.
		String groupName = adapter.nameEditText.getText().toString().trim();

		if(TextUtils.isEmpty(groupName)){
			ToastUtil.showShortToast(adapter.activity,"内容不能为空");
		}else{
			DialogUtils.showProgress(adapter.activity, "");
			dialog.dismiss();
			adapter.saveGroupName(groupId, groupName, groupType);
		}
	}

		final SelectGroupAdapter adapter;
		final Dialog dialog;
		final int groupId;
		final int groupType;
}
