/*
 * Debounced tap hook for the ask question screen that calls AskQuestionActivity.onClick with no
 * arguments, so the tapped view is not passed on.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskQuestionAddStockClickListener extends DebouncingOnClickListener {
  final AskQuestionActivity$$ViewBinder binder;

  final AskQuestionActivity activity;

  AskQuestionAddStockClickListener(AskQuestionActivity$$ViewBinder binder,
      AskQuestionActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
