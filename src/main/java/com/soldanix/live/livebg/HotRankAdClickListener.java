/*
 * Turns a tap on a hot-rank ad row into entering a live room. The row's string fields fill a
 * TeacherProfile, which is stored as the application's current room before LiveRoomTabActivity is
 * started or brought forward. Any exception along the way is printed and dropped, so a bad row
 * leaves the screen unchanged.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class HotRankAdClickListener implements View.OnClickListener {
    final ItemHotrankADViewProvider provider;
    final AdRowData row;

    HotRankAdClickListener(ItemHotrankADViewProvider provider, AdRowData row) {
        this.provider = provider;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        try {
            String[] values = row.values;
            // Rows with fewer than 9 fields are ignored.
            if (values.length >= 9) {
                // Field mapping: [1] lid, [2] name, [3] theme, [7] photoUrl, [8] uid. Index 8 is
                // the highest one read, which is why nine fields are required.
                TeacherProfile teacher = new TeacherProfile();
                teacher.name = values[2];
                teacher.photoUrl = values[7];
                teacher.theme = values[3];
                teacher.lid = ToolUtils.parseInt(values[1]);
                teacher.uid = ToolUtils.parseInt(values[8]);
                // The cast requires the application object to be MyApplication; any other type
                // throws ClassCastException, which the catch absorbs.
                MyApplication app = (MyApplication) provider.activity.getApplication();
                app.setRoom(teacher);
                Intent i = new Intent(provider.activity, LiveRoomTabActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                provider.activity.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
