/*
 * Debounced click listener for the more-questions entry. It forwards the tapped view to
 * QuestionActivity.onClick, which branches on the view. The binder it stores is not read here.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionMoreQuestionsClickListener extends DebouncingOnClickListener {
  final QuestionActivity$$ViewBinder binder;

  final QuestionActivity activity;

  QuestionMoreQuestionsClickListener(final QuestionActivity$$ViewBinder binder,
      final QuestionActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
