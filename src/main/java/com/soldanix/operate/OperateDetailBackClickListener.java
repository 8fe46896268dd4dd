/*
 * Stores the binder and activity given at binding time; only the activity is read, when a click
 * passes the debounce.
 */
package com.soldanix.operate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay to OperateDetailActivity.click, like the other three OperateDetail listeners.
 */
class OperateDetailBackClickListener extends DebouncingOnClickListener {
  final OperateDetailActivity$$ViewBinder binder;
  final OperateDetailActivity activity;

  OperateDetailBackClickListener(OperateDetailActivity$$ViewBinder binder, OperateDetailActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // click receives the tapped view itself and must tell the buttons apart.
    activity.click(view);
  }
}
