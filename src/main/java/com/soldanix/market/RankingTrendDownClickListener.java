/*
 * Opens the ranking list with class id 2 and trend 2. The trend-up listener passes trend 1
 * instead.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RankingTrendDownClickListener implements View.OnClickListener {
  final MarketHushenFragment fragment;

  RankingTrendDownClickListener(MarketHushenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), Rankinglist.class);
    // CLEAR_TOP reuses a ranking list already in the task.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle bundle = new Bundle();
    bundle.putInt("classid", 2);
    bundle.putInt("trend", 2);
    intent.putExtras(bundle);
    fragment.startActivity(intent);
  }
}
