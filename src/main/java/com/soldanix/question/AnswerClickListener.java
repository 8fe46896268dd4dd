/*
 * Forwards debounced clicks to the answer screen: the debouncing base class decides when doClick
 * runs, and doClick hands the clicked view to AnswerActivity.onClick.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerClickListener extends DebouncingOnClickListener {
  final AnswerActivity$$ViewBinder binder;

  final AnswerActivity activity;

  AnswerClickListener(final AnswerActivity$$ViewBinder binder, final AnswerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
