/*
 * On click, logs one analytics event and passes navigation to CattleManTabActivity.start with the
 * home activity's context.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.cattleman.CattleManTabActivity;

class HomeCattleClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeCattleClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity.mContext, "sy_nrqysrk");
		CattleManTabActivity.start(activity.mContext);
	}
}
