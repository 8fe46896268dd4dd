/*
 * Handles taps on the latest-buy list. Rows whose field 9 is "1" open the course list for the
 * course id in field 10; all other rows open the simulated trading screen for the user in that
 * row.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.CourseListActivity;

class LatestBuyItemClickListener implements AdapterView.OnItemClickListener {

	final HomePageView outer;

	LatestBuyItemClickListener(HomePageView outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception, such as a row too short for the indexes used, is printed and the tap is
		// ignored.
		try {
			com.umeng.analytics.MobclickAgent.onEvent(outer.context,
					"sy_gsjy_zuixinmairu");
			if (TextUtils.equals(outer.dealList.get(position)[9], "1")) { // 课程
				Bundle bundle = new Bundle();
				bundle.putInt("courseId", ToolUtils.parseInt(outer.dealList.get(position)[10]));
				CourseListActivity.startClearTop(outer.context, bundle);
			} else {
				Intent intent = new Intent(outer.context, MncgActivity.class);
				UserInfo2 user = new UserInfo2();
				// The user is built from fields 0 (uid), 2 (nickname) and 1 (avatar) and is always
				// marked as a master.
				user.uid=ToolUtils.parseInt(outer.dealList.get(position)[0]);
				user.nickName = outer.dealList.get(position)[2];
				user.txUrl = outer.dealList.get(position)[1];
				user.isMaster = true;
				intent.putExtra("user", user);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				outer.context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
