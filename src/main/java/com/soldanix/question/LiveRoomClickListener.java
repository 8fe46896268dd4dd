/*
 * Opens the live-room tabs for an answer row: it stores the room id from rowData[13] in the
 * activity's shared filter, hands that filter to the application singleton, then starts
 * LiveRoomTabActivity with CLEAR_TOP.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class LiveRoomClickListener implements View.OnClickListener {

    final AnswerListAdapter adapter;

    final String[] rowData;

    LiveRoomClickListener(AnswerListAdapter adapter, String[] rowData) {
        this.adapter = adapter;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View v) {
        // A row with fewer than 14 entries or a failing start throws; the exception is only
        // printed and nothing opens.
        try {
            // Only lid is set here; the filter's uid stays whatever the adapter last wrote into
            // it.
            adapter.activity.filter.lid = ToolUtils.parseInt(rowData[13]);
            MyApplication.getInstance().setRoom(adapter.activity.filter);
            Intent intent = new Intent(adapter.activity, LiveRoomTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
