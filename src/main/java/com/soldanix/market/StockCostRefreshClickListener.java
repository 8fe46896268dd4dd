/*
 * Click handler that calls the stock cost activity's share method and holds no other state.
 */
package com.soldanix.market;

import android.view.View;

class StockCostRefreshClickListener implements View.OnClickListener {
  final StrategyStockCostActivity activity;

  StockCostRefreshClickListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.share();
  }
}
