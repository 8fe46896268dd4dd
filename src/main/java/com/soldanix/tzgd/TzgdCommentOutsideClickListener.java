/*
 * Butter Knife click binding in TzgdCommentActivity. After debouncing, the view goes to the
 * activity's onClick, the same handler the send button reaches.
 */
package com.soldanix.tzgd;

class TzgdCommentOutsideClickListener extends butterknife.internal.DebouncingOnClickListener {
  final TzgdCommentActivity activity;
  final TzgdCommentActivity$$ViewBinder binder;

  TzgdCommentOutsideClickListener(TzgdCommentActivity$$ViewBinder binder, TzgdCommentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View v) {
    activity.onClick(v);
  }
}
