/*
 * Starts the video purchase screen for the current strategy and waits for its result under request
 * code 291.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.VideoBuyActivity;

class VideoBuyClickListener implements View.OnClickListener {
  final StrategyStockCostActivity activity;
  final String[] params;

  VideoBuyClickListener(StrategyStockCostActivity activity, String[] params) {
    this.activity = activity;
    this.params = params;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity.mContext, VideoBuyActivity.class);
    intent.putExtra("cid", ToolUtils.parseInt(activity.strategyId));
    // params must hold three or more entries. Index 2 is sent as the days extra, and the target
    // type is the fixed string "11".
    intent.putExtra("days", params[2]);
    intent.putExtra("targetType", "11");
    activity.startActivityForResult(intent, 291);
  }
}
