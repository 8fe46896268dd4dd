/*
 * Opens PostContentActivity from a list row, taking "tid" from element 6 and "sid" from element 1
 * of the row and setting showself to 1.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PostShowSelfClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    PostShowSelfClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PostContentActivity.class);
        // Both ids come from fixed positions in the row, so the row needs at least seven elements
        // or the click throws ArrayIndexOutOfBoundsException.
        intent.putExtra("tid", ToolUtils.parseInt(row[6]));
        intent.putExtra("sid", ToolUtils.parseInt(row[1]));
        intent.putExtra("showself", 1);
        activity.startActivity(intent);
    }
}
