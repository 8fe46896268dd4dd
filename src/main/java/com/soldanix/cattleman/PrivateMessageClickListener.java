package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.PrivateMessageActivity;

class PrivateMessageClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  PrivateMessageClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Ignored until authorInfo has loaded; CLEAR_TOP clears activities above an existing instance
    // instead of stacking another.
    if (activity.authorInfo != null) {
      PrivateMessageActivity.startChatWithFlags(activity, activity.authorInfo.nickName, activity.authorInfo.uid,
          Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
  }
}
