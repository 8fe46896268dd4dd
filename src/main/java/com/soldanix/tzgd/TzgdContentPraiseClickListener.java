/*
 * Butter Knife click binding for TzgdContentActivity's praise button. After debouncing, the view
 * goes to the activity's shared onClick handler.
 */
package com.soldanix.tzgd;

class TzgdContentPraiseClickListener extends butterknife.internal.DebouncingOnClickListener {
  final TzgdContentActivity activity;
  final TzgdContentActivity$$ViewBinder binder;

  TzgdContentPraiseClickListener(TzgdContentActivity$$ViewBinder binder, TzgdContentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View v) {
    activity.onClick(v);
  }
}
