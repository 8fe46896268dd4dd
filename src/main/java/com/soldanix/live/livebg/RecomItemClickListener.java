/*
 * Opens the target of a recommendation row, chosen by array position 7: "1" opens the live room,
 * and any other value opens TzgdContentActivity.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;

class RecomItemClickListener implements View.OnClickListener {
    final ItemRecomProvider provider;
    final String[] item;

    RecomItemClickListener(ItemRecomProvider provider, String[] item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Position 3 is the id in both branches, used as the room lid alongside uid from position
        // 0, or as the int extra "id". For example, position 7 "2" with position 3 "42" starts
        // TzgdContentActivity with id 42.
        if (item[7].equals("1")) {
            TeacherProfile teacher = new TeacherProfile();
            teacher.lid = (ToolUtils.parseInt(item[3]));
            teacher.uid = (ToolUtils.parseInt(item[0]));
            MyApplication.getInstance().setRoom(teacher);
            Intent intent = new Intent(provider.activity,
                    LiveRoomTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            provider.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(provider.activity,
                    TzgdContentActivity.class);
            intent.putExtra("id", ToolUtils.parseInt(item[3]));
            provider.activity.startActivity(intent);
        }
    }
}
