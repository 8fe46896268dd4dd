/*
 * Debounced handler for one choice on the market refresh settings screen. It only forwards the
 * clicked view, and the activity's shared onClick works out which choice it belongs to.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards each debounced click, with its view, to MarketRefreshSetActivity.onClick.
 */
class MarketRefreshMobileOffClickListener  extends DebouncingOnClickListener {
    final MarketRefreshSetActivity$$ViewBinder binder;
    final MarketRefreshSetActivity activity;

    MarketRefreshMobileOffClickListener(MarketRefreshSetActivity$$ViewBinder binder, MarketRefreshSetActivity activity) {
      this.binder = binder;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      // The base class drops rapid repeat clicks before this call.
      activity.onClick(view);
    }
  }
