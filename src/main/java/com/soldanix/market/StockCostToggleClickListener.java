/*
 * Click handler that hides the stock cost activity's info section by passing false to
 * setInfoVisible.
 */
package com.soldanix.market;

import android.view.View;

class StockCostToggleClickListener implements View.OnClickListener {
  final StrategyStockCostActivity activity;

  StockCostToggleClickListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.setInfoVisible(false);
  }
}
