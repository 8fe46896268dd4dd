/*
 * Click handler that calls the stock cost activity's share method and keeps no state of its own.
 */
package com.soldanix.market;

import android.view.View;

class StockCostReloadClickListener implements View.OnClickListener {
  final StrategyStockCostActivity activity;

  StockCostReloadClickListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.share();
  }
}
