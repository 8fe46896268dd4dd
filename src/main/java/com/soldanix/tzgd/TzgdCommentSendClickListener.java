/*
 * Butter Knife click binding for the send button in TzgdCommentActivity. After debouncing, the
 * view goes to the activity's onClick, which it shares with the outside-click binding.
 */
package com.soldanix.tzgd;

class TzgdCommentSendClickListener extends butterknife.internal.DebouncingOnClickListener {
  final TzgdCommentActivity activity;
  final TzgdCommentActivity$$ViewBinder binder;

  TzgdCommentSendClickListener(TzgdCommentActivity$$ViewBinder binder, TzgdCommentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View v) {
    activity.onClick(v);
  }
}
