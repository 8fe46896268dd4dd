package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as MsgCommentViewClickListener, as a separate instance for a second bound view,
 * with the same debounce.
 */
class MsgCommentViewClickListenerAlt
  extends DebouncingOnClickListener
{
  final MsgCommentListActivity$$ViewBinder binder;
  final MsgCommentListActivity activity;
  
  MsgCommentViewClickListenerAlt(MsgCommentListActivity$$ViewBinder binder, MsgCommentListActivity activity)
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
