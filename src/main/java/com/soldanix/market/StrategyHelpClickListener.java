/*
 * Opens the help screen with the strategy's intro text under a fixed title. With no intro text the
 * click does nothing.
 */
package com.soldanix.market;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.HelpActivity;

class StrategyHelpClickListener implements View.OnClickListener {
  final StrategyStockCostActivity activity;

  StrategyHelpClickListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (!TextUtils.isEmpty(activity.introText)) {
      HelpActivity.launch(activity.mContext, "策略选股", activity.introText);
    }
  }
}
