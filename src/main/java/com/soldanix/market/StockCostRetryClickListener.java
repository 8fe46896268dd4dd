/*
 * Click handler that calls share on the stock cost activity and holds only that activity
 * reference.
 */
package com.soldanix.market;

import android.view.View;

class StockCostRetryClickListener implements View.OnClickListener {
  final StrategyStockCostActivity activity;

  StockCostRetryClickListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.share();
  }
}
