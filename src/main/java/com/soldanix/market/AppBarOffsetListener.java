/*
 * Tracks the app bar's collapse state for the stock cost screen, storing it in the activity's
 * labelMode and switching which title view is shown.
 */
package com.soldanix.market;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;

class AppBarOffsetListener extends AppBarStateChangeListener {
  final StrategyStockCostActivity activity;

  AppBarOffsetListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStateChanged(AppBarLayout appBarLayout, State state) {
    // Expanded sets mode 0 and hides the small title. The label row shows only when the activity
    // has a label.
    if (state == AppBarStateChangeListener.State.EXPANDED) {
      activity.labelMode = 0;
      activity.tvTitle.setVisibility(View.GONE);
      if (activity.hasLabel) {
        activity.linLabel.setVisibility(View.VISIBLE);
      }
      else {
        activity.linLabel.setVisibility(View.GONE);
      }
    }
    else if (state == AppBarStateChangeListener.State.COLLAPSED) {
      // Collapsed sets mode 1 and copies the big title's text into the small title, so the bar
      // still shows a title.
      activity.labelMode = 1;
      activity.tvTitle.setVisibility(View.VISIBLE);
      activity.tvTitle.setText(activity.tvBigTitle.getText());
      activity.linLabel.setVisibility(View.GONE);
    }
    else {
      // Any other state records mode 2 and leaves every view unchanged.
      activity.labelMode = 2;
    }
  }
}
