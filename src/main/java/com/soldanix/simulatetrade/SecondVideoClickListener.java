/*
 * Opens the video player for one video row of a user's home page, passing two ids parsed from that
 * row.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.VideoPlayActivity;

class SecondVideoClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    SecondVideoClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.mContext, VideoPlayActivity.class);
        // This layout keeps "cid" and "detail_id" at elements 8 and 9, so rows need ten elements.
        intent.putExtra("cid", ToolUtils.parseInt(row[8]));
        intent.putExtra("detail_id", ToolUtils.parseInt(row[9]));
        // CLEAR_TOP closes the screens above a player already on the back stack, so repeated taps
        // do not pile players up.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
