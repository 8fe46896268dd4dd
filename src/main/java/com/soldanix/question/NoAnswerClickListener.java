/*
 * Passes a click bound by NoAnswerActivity's view binder to the activity's onClick, after
 * DebouncingOnClickListener filters out rapid repeat taps; the clicked view is not passed on.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoAnswerClickListener extends DebouncingOnClickListener {
  final NoAnswerActivity$$ViewBinder binder;

  final NoAnswerActivity activity;

  NoAnswerClickListener(NoAnswerActivity$$ViewBinder binder,
      NoAnswerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
