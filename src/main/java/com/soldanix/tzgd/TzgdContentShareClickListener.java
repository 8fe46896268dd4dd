/*
 * Butter Knife click binding for TzgdContentActivity's share button. After debouncing, the view
 * goes to the activity's shared onClick handler.
 */
package com.soldanix.tzgd;

class TzgdContentShareClickListener extends butterknife.internal.DebouncingOnClickListener {
  final TzgdContentActivity activity;
  final TzgdContentActivity$$ViewBinder binder;

  TzgdContentShareClickListener(TzgdContentActivity$$ViewBinder binder, TzgdContentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View v) {
    activity.onClick(v);
  }
}
