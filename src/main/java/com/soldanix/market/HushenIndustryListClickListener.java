/*
 * Launches MarketTypeActivity from the fragment's host on each tap; its type extra of 0 is what
 * separates it from the concept-list listener.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

class HushenIndustryListClickListener implements View.OnClickListener {
  final MarketHushenFragment fragment;

  HushenIndustryListClickListener(MarketHushenFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Opens the ranking list with type 0 and order 0.
   */
  @Override
  public void onClick(View v) {
    // 点击显示沪深排名列表
    Intent intent = new Intent(fragment.getActivity(), MarketTypeActivity.class);
    intent.putExtra("type", 0);
    intent.putExtra("order", 0);
    // Clear-top trims the task back to an existing MarketTypeActivity if one is there.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    fragment.startActivity(intent);
  }
}
