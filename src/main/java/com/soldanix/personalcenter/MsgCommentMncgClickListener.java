package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as MsgCommentWarningListClickListener, as a separate instance for the mncg
 * button, with the same debounce.
 */
class MsgCommentMncgClickListener
  extends DebouncingOnClickListener
{
  final MsgCommentListActivity$$ViewBinder binder;
  final MsgCommentListActivity activity;
  
  MsgCommentMncgClickListener(MsgCommentListActivity$$ViewBinder binder, MsgCommentListActivity activity)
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
