/*
 * Click listener that reloads the detail screen's purchase state through CattleManDetailsActivity.
 */
package com.soldanix.cattleman;

import android.view.View;

class DetailsRefreshClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  /**
   * Keeps the activity whose purchase state each click reloads.
   */
  DetailsRefreshClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  /**
   * Forwards the click to the activity's loadPurchaseState().
   */
  @Override public void onClick(View view) {
    activity.loadPurchaseState();
  }
}
