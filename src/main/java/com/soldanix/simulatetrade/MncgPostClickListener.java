/*
 * Opens PostContentActivity from MncgActivity with thread type 1, the shown user's uid as the
 * thread id, a tid of 0 and FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.bbs.PostContentActivity;

class MncgPostClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgPostClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, PostContentActivity.class);
        i.putExtra("thread_type", 1);
        i.putExtra("thread_id", activity.userInfo.uid);
        i.putExtra("tid", 0);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }
}
