/*
 * Opens the live room for one recent-look row. It builds a TeacherProfile from array positions 4
 * (lid), 0 (uid), 3 (name) and 2 (photo) and stores it as the application's current room. It then
 * starts LiveRoomTabActivity with REORDER_TO_FRONT, which brings an existing instance forward
 * instead of stacking a new one.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class RecentLookClickListener implements View.OnClickListener {
    final RecentLookAdapter adapter;
    final String[] item;

    RecentLookClickListener(RecentLookAdapter adapter, String[] item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        TeacherProfile teacher = new TeacherProfile();
        teacher.lid = ToolUtils.parseInt(item[4]);
        teacher.uid = ToolUtils.parseInt(item[0]);
        teacher.name = item[3];
        teacher.photoUrl = item[2];
        MyApplication.getInstance().setRoom(teacher);
        Intent intent = new Intent(adapter.activity, LiveRoomTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        adapter.activity.startActivity(intent);
    }
}
