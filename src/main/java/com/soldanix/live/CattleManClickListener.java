/*
 * Opens CattleManHomeActivity for the id held in field 0 of the row array captured at
 * construction. That field is parsed with ToolUtils.parseInt, and the array is kept by reference.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.cattleman.CattleManHomeActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CattleManClickListener implements View.OnClickListener {
  final LiveRoomTabActivity activity;
  final String[] data;

  CattleManClickListener(LiveRoomTabActivity activity, String[] data) {
    this.activity = activity;
    this.data = data;
  }

  @Override
  public void onClick(View v) {
    CattleManHomeActivity.start(activity.mContext, ToolUtils.parseInt(data[0]));
  }
}
