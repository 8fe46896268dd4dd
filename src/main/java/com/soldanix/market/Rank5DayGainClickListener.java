/*
 * Starts Rank5Activity from the fragment's host on each tap; only the type extra value sets it
 * apart from the five-minute listener.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

class Rank5DayGainClickListener implements View.OnClickListener {
  final MarketHushenFragment fragment;

  Rank5DayGainClickListener(MarketHushenFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Opens Rank5Activity with type 1.
   */
  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), Rank5Activity.class);
    // Clear-top closes the activities above an existing Rank5Activity in the task.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("type", 1);
    fragment.startActivity(intent);
  }
}
