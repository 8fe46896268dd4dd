/*
 * Selecting a grid item submits that position as the new avatar through saveAvatar and shows the
 * global progress, which ChangeHeadimgCallback hides through DialogUtils.dismissProgress.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.DialogUtils;

class ChangeHeadimgItemClickListener implements AdapterView.OnItemClickListener {
	final ChangeHeadimgActivity activity;

	ChangeHeadimgItemClickListener(ChangeHeadimgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.saveAvatar(arg2);
		DialogUtils.showProgress(activity, "正在提交，请稍后...");
	}
}
