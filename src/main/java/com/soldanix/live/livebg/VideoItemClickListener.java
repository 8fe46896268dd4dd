/*
 * Opens the live room behind a video row. It builds a TeacherProfile from array positions 4 (lid),
 * 0 (uid), 1 (photo) and 3 (name) and sets it as the application's current room. It then starts
 * LiveRoomTabActivity with REORDER_TO_FRONT, so a running instance comes forward instead of a new
 * one being stacked.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class VideoItemClickListener implements View.OnClickListener {
    final ItemVideoProvider provider;
    final String[] item;

    VideoItemClickListener(ItemVideoProvider provider, String[] item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        TeacherProfile teacher = new TeacherProfile();
        teacher.lid = ToolUtils.parseInt(item[4]);
        teacher.uid = ToolUtils.parseInt(item[0]);
        teacher.photoUrl = item[1];
        teacher.name = item[3];
        MyApplication.getInstance().setRoom(teacher);
        Intent intent = new Intent(provider.activity,
                LiveRoomTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        provider.activity.startActivity(intent);
    }
}
