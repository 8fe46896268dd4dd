/*
 * Debounced tap hook that hands the tapped view to AnswerDetailsActivity.onClick; a tap that comes
 * again before the base class enables clicks never reaches doClick.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerDetailsHelpfulClickListener extends DebouncingOnClickListener {
  final AnswerDetailsActivity$$ViewBinder binder;

  final AnswerDetailsActivity activity;

  AnswerDetailsHelpfulClickListener(AnswerDetailsActivity$$ViewBinder binder,
      AnswerDetailsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
