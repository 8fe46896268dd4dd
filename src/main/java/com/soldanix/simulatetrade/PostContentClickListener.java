package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PostContentClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    PostContentClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PostContentActivity.class);
        // Element 1 of the row is parsed as the post id and sent as "tid". SecondPostClickListener reads
        // element 6.
        intent.putExtra("tid", ToolUtils.parseInt(row[1]));
        activity.startActivity(intent);
    }
}
