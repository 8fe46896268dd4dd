/*
 * Opens HistoryLiveActivity, closing any activities above an existing instance of it. It then
 * dismisses the history popup if the activity still holds one.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class HistoryClickListener implements View.OnClickListener {
  final LiveRoomTabActivity activity;

  HistoryClickListener(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity.mContext, HistoryLiveActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    if (activity.historyPopup != null) {
      activity.historyPopup.dismiss();
    }
  }
}
