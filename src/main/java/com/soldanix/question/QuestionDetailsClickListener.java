/*
 * Debounced click listener for the question details screen. It drops the clicked view and calls
 * the no-argument QuestionDetailsActivity.onClick, so that handler cannot tell which view was
 * tapped.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionDetailsClickListener extends DebouncingOnClickListener {
  final QuestionDetailsActivity$$ViewBinder binder;

  final QuestionDetailsActivity activity;

  QuestionDetailsClickListener(final QuestionDetailsActivity$$ViewBinder binder,
      final QuestionDetailsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClick();
  }
}
