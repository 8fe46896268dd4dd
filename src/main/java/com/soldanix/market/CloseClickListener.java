/*
 * Click handler that finishes the stock cost activity, closing that screen.
 */
package com.soldanix.market;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final StrategyStockCostActivity activity;

  CloseClickListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
