package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskQuestionClickListener2 extends DebouncingOnClickListener {
  final AskQuestionActivity$$ViewBinder binder;

  final AskQuestionActivity activity;

  AskQuestionClickListener2(AskQuestionActivity$$ViewBinder binder,
      AskQuestionActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
