package com.soldanix.tzgd;

/**
 * Seventh debounced click, passed to the content activity's onClick with its view.
 */
class TzgdContentClickListenerSeven extends butterknife.internal.DebouncingOnClickListener {
  final TzgdContentActivity activity;
  final TzgdContentActivity$$ViewBinder binder;

  TzgdContentClickListenerSeven(TzgdContentActivity$$ViewBinder binder, TzgdContentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View v) {
    activity.onClick(v);
  }
}
