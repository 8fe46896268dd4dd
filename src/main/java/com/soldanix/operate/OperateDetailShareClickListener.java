/*
 * Passes clicks on the operate-detail share view to the activity's click(view), the same handler
 * the notify and subscribe listeners call. The DebouncingOnClickListener base drops rapid repeat
 * clicks first.
 */
package com.soldanix.operate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OperateDetailShareClickListener extends DebouncingOnClickListener {
  final OperateDetailActivity$$ViewBinder binder;
  final OperateDetailActivity activity;

  OperateDetailShareClickListener(OperateDetailActivity$$ViewBinder binder, OperateDetailActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click(view);
  }
}
