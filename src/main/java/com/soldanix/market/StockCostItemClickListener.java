/*
 * Opens the trading quote screen for a tapped stock row in the stock cost activity, passing that
 * row's parsed code and its name.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class StockCostItemClickListener implements AdapterView.OnItemClickListener {
  final StrategyStockCostActivity activity;

  StockCostItemClickListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    try {
      //打开新的交易界面
      if (position >= 2) {
        activity.startQMActivity(ToolUtils.parseInt(activity.stockItems.get(position - 2).code), "" + activity.stockItems.get(position - 2).name);

      }

    }
    catch (Exception e) {
      AppLogger.logException(e);
    }
  }
}
