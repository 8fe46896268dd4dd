/*
 * Starts VideoPlayActivity for a row, parsing element 1 as "cid" and element 2 as "detail_id",
 * with mContext as the intent context and FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.VideoPlayActivity;

class VideoPlayClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    VideoPlayClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.mContext, VideoPlayActivity.class);
        // Both ids are read as text from the row and parsed, so the row needs at least three
        // elements.
        intent.putExtra("cid", ToolUtils.parseInt(row[1]));
        intent.putExtra("detail_id", ToolUtils.parseInt(row[2]));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
