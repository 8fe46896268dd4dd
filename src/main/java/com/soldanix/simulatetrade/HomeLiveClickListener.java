/*
 * On click, logs one analytics event and opens the live room list with a plain intent, unlike the
 * ranking listeners, which set FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.live.LiveRoomListTabActivity;

class HomeLiveClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeLiveClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity.mContext, "sy_zbjx_gengduo");
		activity.startActivity(new Intent(activity,LiveRoomListTabActivity.class));
	}
}
