/*
 * On click, logs two analytics events and opens the trader ranking screen with type 3 and isShow
 * true; FLAG_ACTIVITY_CLEAR_TOP clears any screens above an existing ranking screen in the task.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HomeCaopanRankClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeCaopanRankClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity.mContext, "sy_gsjy_caopanxinxiu");
		MobclickAgent.onEvent(activity.mContext, "cpxx_zxcpgg");
		Intent intent = new Intent(activity, TraderRankActivity.class);
		intent.putExtra("isShow", true);
		intent.putExtra("type", 3);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
