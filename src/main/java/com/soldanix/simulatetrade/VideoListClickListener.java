/*
 * Opens VideoListActivity for the shown user's uid, building the intent from mContext and
 * launching with FLAG_ACTIVITY_CLEAR_TOP, which closes activities above any existing instance.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.video.VideoListActivity;

class VideoListClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    VideoListClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.mContext, VideoListActivity.class);
        intent.putExtra("uid", activity.user.uid);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
