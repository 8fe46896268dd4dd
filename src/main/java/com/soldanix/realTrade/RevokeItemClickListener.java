/*
 * Turns a tap on the cancel screen's list into a confirmation dialog. On confirm, it calls
 * requestRevoke with the tapped record map.
 */
package com.soldanix.realTrade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * A tapped order (rows start after the list's header) is cancelled once the user confirms.
 */
final class RevokeItemClickListener implements AdapterView.OnItemClickListener {
	private final RT_RevokeActivity mActivity;

	RevokeItemClickListener(RT_RevokeActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Adapter positions include header views, so they are subtracted: with one header,
		// position 1 maps to records index 0. Taps on the header or past the end are ignored.
		int index = position - mActivity.listView.getHeaderViewsCount();
		if (index < 0 || index >= mActivity.records.size()) return;
		// The record is held in a final local, so the confirm button sends the order that was
		// tapped even if records is refilled while the dialog is open.
		final Map<String, String> record = mActivity.records.get(index);
		new AlertDialog.Builder(mActivity).setTitle("撤单")
				.setMessage("确认撤销委托 " + record.get("sec_name") + "(" + record.get("sec_code") + ")？")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mActivity.requestRevoke(record);
					}
				}).setNegativeButton("取消", null).show();
	}
}
