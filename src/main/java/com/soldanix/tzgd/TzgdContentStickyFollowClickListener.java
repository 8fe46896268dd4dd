/*
 * Butter Knife click binding for TzgdContentActivity's sticky follow button. After debouncing, the
 * view goes to the activity's shared onClick handler.
 */
package com.soldanix.tzgd;

class TzgdContentStickyFollowClickListener extends butterknife.internal.DebouncingOnClickListener {
  final TzgdContentActivity activity;
  final TzgdContentActivity$$ViewBinder binder;

  TzgdContentStickyFollowClickListener(TzgdContentActivity$$ViewBinder binder, TzgdContentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View v) {
    activity.onClick(v);
  }
}
