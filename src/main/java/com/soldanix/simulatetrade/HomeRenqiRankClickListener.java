/*
 * On click, logs two analytics events and opens the trader ranking screen with type 7 and isShow
 * true, clearing any screens above an existing ranking screen in the task.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HomeRenqiRankClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeRenqiRankClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity.mContext, "sy_gsjy_renqigaoshou");
		MobclickAgent.onEvent(activity.mContext, "rqgg_zxcpgg");
		Intent intent = new Intent(activity, TraderRankActivity.class);
		intent.putExtra("isShow", true);
		intent.putExtra("type", 7);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
