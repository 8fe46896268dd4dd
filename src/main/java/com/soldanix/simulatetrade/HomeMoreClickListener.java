/*
 * On click, logs one analytics event and opens TraderActivity with a plain intent that carries no
 * extras or flags.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HomeMoreClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeMoreClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity.mContext, "sy_gsjy_gengduo");
		activity.startActivity(new Intent(activity, TraderActivity.class));
	}
}
