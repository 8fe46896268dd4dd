/*
 * Butter Knife binding for the follow button in TzgdOtherActivity's header. After debouncing, the
 * view goes to HeadView.onClick, which the avatar and viewpoints bindings also call.
 */
package com.soldanix.tzgd;

class TzgdOtherHeadFollowClickListener extends butterknife.internal.DebouncingOnClickListener {
  final com.soldanix.tzgd.TzgdOtherActivity.HeadView view;
  final TzgdOtherActivity$HeadView$$ViewBinder binder;

  TzgdOtherHeadFollowClickListener(TzgdOtherActivity$HeadView$$ViewBinder binder, com.soldanix.tzgd.TzgdOtherActivity.HeadView view) {
    this.binder = binder;
    this.view = view;
  }

  @Override
  public void doClick(android.view.View v) {
    view.onClick(v);
  }
}
