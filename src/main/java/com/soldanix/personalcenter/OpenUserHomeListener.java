/*
 * Opens the home page of the user named by field 4 of the row: that field is parsed into a
 * UserInfo2 uid and passed as the "user" extra, and the activity is started from the fragment.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class OpenUserHomeListener implements View.OnClickListener {
	final CattleManFragment.MyAdapter adapter;

	final String[] info;
	OpenUserHomeListener(CattleManFragment.MyAdapter adapter, String[] item) {
		this.adapter = adapter;
		this.info = item;
	}

	@Override
	public void onClick(View arg0) {
		UserInfo2 user = new UserInfo2();
		user.uid = ToolUtils.parseInt(info[4]);
		Intent it = new Intent(adapter.fragment.hostActivity,
				UserHomeActivity.class);
		it.putExtra("user", user);
		adapter.fragment.startActivity(it);
	}
}
