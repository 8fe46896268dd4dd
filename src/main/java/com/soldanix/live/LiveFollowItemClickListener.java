/*
 * Opens the live room screen for a followed room tapped in LiveFollowActivity. The room is stored
 * on the application object with setRoom before the activity starts, and the launch intent itself
 * carries no extras.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class LiveFollowItemClickListener implements AdapterView.OnItemClickListener {
	final LiveFollowActivity activity;

	LiveFollowItemClickListener(LiveFollowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 maps to index -1 and is ignored; position 1 reads the first row.
		int index = position - 1;
		if (index >= 0) {
			String[] values = activity.items.get(index);
			TeacherProfile room = new TeacherProfile();
			// Same row layout as the fragment list: 0 is lid, 1 is name, 6 is the photo URL and 7
			// is uid.
			room.lid = ToolUtils.parseInt(values[0]);
			room.name = values[1];
			room.uid = ToolUtils.parseInt(values[7]);
			room.photoUrl = values[6];
			MyApplication.getInstance().setRoom(room);
			Intent intent = new Intent(activity, LiveRoomTabActivity.class);
			activity.startActivity(intent);
		}
	}
}
