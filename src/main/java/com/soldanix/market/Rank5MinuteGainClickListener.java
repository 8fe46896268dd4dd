/*
 * Starts Rank5Activity from the fragment's host on each tap; only the type extra value sets it
 * apart from the five-day listener.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

class Rank5MinuteGainClickListener implements View.OnClickListener {
  final MarketHushenFragment fragment;

  Rank5MinuteGainClickListener(MarketHushenFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Opens Rank5Activity with type 2.
   */
  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), Rank5Activity.class);
    // Clear-top returns to an existing Rank5Activity in the task by closing the activities above
    // it.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("type", 2);
    fragment.startActivity(intent);
  }
}
