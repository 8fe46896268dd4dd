/*
 * Opens PostContentActivity with showself set to 1, like PostShowSelfClickListener, but it takes
 * "tid" from element 12 and "sid" from element 7 of the row.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PostSidClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    PostSidClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,PostContentActivity.class);
        // The row must hold at least 13 elements for both reads to succeed.
        intent.putExtra("tid", ToolUtils.parseInt(row[12]));
        intent.putExtra("sid", ToolUtils.parseInt(row[7]));
        intent.putExtra("showself", 1);
        activity.startActivity(intent);
    }
}
