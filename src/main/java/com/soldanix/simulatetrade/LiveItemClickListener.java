/*
 * Opens the live room for a tapped row of the recommended live list. The room is not put in the
 * intent: it is stored on the application object, and LiveRoomTabActivity is then started with no
 * extras.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class LiveItemClickListener implements AdapterView.OnItemClickListener {

	final HomePageView outer;

	LiveItemClickListener(HomePageView outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		com.umeng.analytics.MobclickAgent.onEvent(outer.context,
				"sy_zbjx_zhiboneirong");
		String[] item = outer.recomTextList.get(position);
		TeacherProfile profile = new TeacherProfile();
		profile.uid = ToolUtils.parseInt(item[6]);
		profile.lid = ToolUtils.parseInt(item[0]);
		profile.name = item[2];
		profile.photoUrl = item[1];
		// Stored before the activity starts; fields 6, 0, 2 and 1 supply the uid, room id, name
		// and photo.
		MyApplication.getInstance().setRoom(profile);

		Intent userCenter = new Intent(outer.context, LiveRoomTabActivity.class);
		outer.context.startActivity(userCenter);
	}

}
