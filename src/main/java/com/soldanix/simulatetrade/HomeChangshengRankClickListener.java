/*
 * On click, logs two analytics events and opens the trader ranking screen with type 5 and isShow
 * true; the home page's ranking listeners differ only in this type value and in their event names.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HomeChangshengRankClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeChangshengRankClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity.mContext, "sy_gsjy_changshengjiangjun");
		MobclickAgent.onEvent(activity.mContext, "csjj_zxcpgg");
		Intent intent = new Intent(activity, TraderRankActivity.class);
		intent.putExtra("isShow", true);
		intent.putExtra("type", 5);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
