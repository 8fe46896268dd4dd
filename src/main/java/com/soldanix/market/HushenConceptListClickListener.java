/*
 * Starts MarketTypeActivity from the fragment's host activity on each tap, using only the fragment
 * given at construction.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

class HushenConceptListClickListener implements View.OnClickListener {
  final MarketHushenFragment fragment;

  HushenConceptListClickListener(MarketHushenFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Opens the ranking list with type 1 and order 0.
   */
  @Override
  public void onClick(View v) {
    // 点击显示沪深排名列表
    Intent intent = new Intent(fragment.getActivity(), MarketTypeActivity.class);
    intent.putExtra("type", 1);
    intent.putExtra("order", 0);
    // Clear-top closes any activities above an existing MarketTypeActivity in the task rather than
    // stacking another copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    fragment.startActivity(intent);
  }
}
