/*
 * Passes clicks on the operate-detail notify view to the activity's click(view), the same handler
 * the share and subscribe listeners call. ButterKnife's DebouncingOnClickListener base drops rapid
 * repeat clicks first.
 */
package com.soldanix.operate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OperateDetailNotifyClickListener extends DebouncingOnClickListener {
  final OperateDetailActivity$$ViewBinder binder;
  final OperateDetailActivity activity;

  OperateDetailNotifyClickListener(OperateDetailActivity$$ViewBinder binder, OperateDetailActivity activity) {
    super();
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click(view);
  }
}
