/*
 * Opens the live room for one followed entry. It builds a TeacherProfile from the row's string
 * fields, stores it as the application's current room, then starts LiveRoomTabActivity from the
 * adapter's activity.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class FollowItemClickListener implements View.OnClickListener {
    final FollowAdapter adapter;
    final String[] values;

    FollowItemClickListener(FollowAdapter adapter, String[] values) {
        this.adapter = adapter;
        this.values = values;
    }

    @Override
    public void onClick(View v) {
        TeacherProfile teacher = new TeacherProfile();
        // Field mapping: [4] lid, [0] uid, [3] name; no other fields are read.
        teacher.lid = ToolUtils.parseInt(values[4]);
        teacher.uid = ToolUtils.parseInt(values[0]);
        teacher.name = values[3];
        MyApplication.getInstance().setRoom(teacher);
        Intent intent = new Intent(adapter.activity, LiveRoomTabActivity.class);
        // REORDER_TO_FRONT brings an existing LiveRoomTabActivity instance forward rather than
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        adapter.activity.startActivity(intent);
    }
}
