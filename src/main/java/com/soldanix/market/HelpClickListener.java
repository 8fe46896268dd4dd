/*
 * On a click, opens the help screen with an empty title at the strategy help address from the
 * app's URL constants.
 */
package com.soldanix.market;

import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;

class HelpClickListener implements View.OnClickListener {
  final StrategyStockCostActivity activity;

  HelpClickListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    HelpActivity.launch(activity, "", ApiUrls.strategyHelpUrl);
  }
}
