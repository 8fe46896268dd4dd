/*
 * Opens a user's home screen from a row in the ask-shares list. A UserInfo2 is built with only its
 * uid set, taken from element 3 of the row, and is passed as the "user" extra.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AskSharesUserClickListener implements View.OnClickListener {
	final LiveContentFragment.AskSharesAdapter adapter;
	final String[] rowValues;

	AskSharesUserClickListener(LiveContentFragment.AskSharesAdapter adapter, String[] rowValues) {
		this.adapter = adapter;
		this.rowValues = rowValues;
	}

	@Override
	public void onClick(View view) {
		UserInfo2 userInfo = new UserInfo2();
		userInfo.uid = ToolUtils.parseInt(rowValues[3]);
		Intent intent = new Intent(adapter.fragment.getActivity(), UserHomeActivity.class);
		// putExtra only accepts objects that are Serializable or Parcelable, so UserInfo2 must be
		// one of these for this call to compile.
		intent.putExtra("user", userInfo);
		adapter.fragment.startActivity(intent);
	}
}
