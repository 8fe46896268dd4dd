/*
 * Opens the new-stock center at the new-stock page URL, using the fragment's host activity as the
 * context. CLEAR_TOP reuses an instance already in the task.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.application.HqUrls;

class StockCenterClickListener implements View.OnClickListener {
  final MarketHushenFragment fragment;

  StockCenterClickListener(MarketHushenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.hostActivity, NewStockCenterActivity.class);
    intent.putExtra("url", HqUrls.nsPageUrl);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    fragment.startActivity(intent);
  }
}
