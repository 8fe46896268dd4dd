/*
 * On click, logs one analytics event and opens TzgdActivity from the home activity with a plain
 * intent that carries no extras or flags.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.tzgd.TzgdActivity;

class HomeTzgdClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeTzgdClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity.mContext, "sy_jrtj_gengduo");
		activity.startActivity(new Intent(activity, TzgdActivity.class));
	}
}
