/*
 * Opens the matching screen for a tapped follow row. With userType 0 the row is a user and opens
 * UserHomeActivity; with userType 1 it is a teacher and opens the live room. Other userType values
 * do nothing.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class FollowListItemClickListener implements AdapterView.OnItemClickListener {
    final FollowListActivity activity;

    FollowListItemClickListener(FollowListActivity followListActivity) {
        this.activity = followListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 has no record behind it, so position p reads follows[p - 1].
        if (position - 1 >= 0) {
            Intent intent;
            String[] detail = (String[]) this.activity.follows.get(position - 1);
            UserInfo2 info;
            // The record fields used here are 1 for the uid, 2 for the name and 3 for the picture
            // URL.
            if (this.activity.userType == 0) {
                info = new UserInfo2();
                info.nickName = detail[2];
                info.uid = ToolUtils.parseInt(detail[1]);
                info.txUrl = detail[3];
                intent = new Intent(this.activity, UserHomeActivity.class);
                intent.putExtra("user", info);
                this.activity.startActivity(intent);
            } else if (this.activity.userType == 1) {
                // Teacher records also use field 0 as the room id lid and field 4 as the theme.
                TeacherProfile profile = new TeacherProfile();
                profile.lid = ToolUtils.parseInt(detail[0]);
                profile.name = detail[2];
                profile.uid = ToolUtils.parseInt(detail[1]);
                profile.photoUrl = detail[3];
                profile.theme = detail[4];
                ((MyApplication) this.activity.getApplication()).setRoom(profile);
                intent = new Intent(this.activity, LiveRoomTabActivity.class);
                this.activity.startActivity(intent);
            }
        }
    }
}
