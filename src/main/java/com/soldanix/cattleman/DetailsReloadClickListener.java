/*
 * Click listener that opens the input dialog of CattleManDetailsActivity on each click.
 */
package com.soldanix.cattleman;

import android.view.View;

class DetailsReloadClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  DetailsReloadClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Forwards the click to showInputDialog().
    activity.showInputDialog();
  }
}
