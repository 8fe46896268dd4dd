/*
 * Back button handler: when the room was opened from a notification it starts HomeActivity first,
 * and in every case it finishes the live room activity.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.HomeActivity;

class BackClickListener implements View.OnClickListener {
  final LiveRoomTabActivity activity;

  BackClickListener(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.fromNotify) {
      activity.startActivity(new Intent(activity.mContext, HomeActivity.class));
    }
    activity.finish();
  }
}
