/*
 * Debounced click binding that passes the clicked view to MsgCommentListActivity.onClick.
 * DebouncingOnClickListener drops repeat clicks that come too fast, before doClick runs.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MsgCommentWarningListClickListener
  extends DebouncingOnClickListener
{
  final MsgCommentListActivity$$ViewBinder binder;
  final MsgCommentListActivity activity;
  
  MsgCommentWarningListClickListener(MsgCommentListActivity$$ViewBinder binder, MsgCommentListActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    activity.onClick(view);
  }
}
