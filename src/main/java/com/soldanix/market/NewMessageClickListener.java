/*
 * Opens the new-message screen from the market activity on a click. CLEAR_TOP reuses an instance
 * already in the task and closes the activities above it.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.NewMeassageActivity;

class NewMessageClickListener implements View.OnClickListener {
  final MarketActivity activity;

  NewMessageClickListener(MarketActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, NewMeassageActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }
}
