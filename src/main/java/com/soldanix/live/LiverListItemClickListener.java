/*
 * Opens a live room from the liver list. The chosen teacher is handed over through the application
 * object rather than through the Intent.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class LiverListItemClickListener implements AdapterView.OnItemClickListener {
    final LiverListActivity activity;

    LiverListItemClickListener(LiverListActivity liverListActivity) {
        this.activity = liverListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row is a String array with at least three entries: index 1 is parsed as the room id
        // lid, and index 2 is the name.
        String[] row = (String[]) this.activity.listView.getItemAtPosition(position);
        TeacherProfile item = new TeacherProfile();
        item.lid = ToolUtils.parseInt(row[1]);
        item.name = row[2];
        ((MyApplication) this.activity.getApplication()).setRoom(item);
        // LiveRoomTabActivity is started with no extras, so setRoom on MyApplication must run
        // before this start.
        this.activity.startActivity(new Intent(this.activity, LiveRoomTabActivity.class));
    }
}
