/*
 * Opens PostContentActivity with the post id parsed from element 6 of its row as "tid"; unlike
 * PostShowSelfClickListener, it sets no sid or showself extras.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class SecondPostClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    SecondPostClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PostContentActivity.class);
        // The row needs at least seven elements.
        intent.putExtra("tid", ToolUtils.parseInt(row[6]));
        activity.startActivity(intent);
    }
}
