/*
 * Debounced tap hook for the my questions fragment; each accepted tap hands its view to
 * MyQuestionListFragment.onClick, the method the no-data hook also calls.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyQuestionAnswerClickListener extends DebouncingOnClickListener {
  final MyQuestionListFragment$$ViewBinder binder;

  final MyQuestionListFragment fragment;

  MyQuestionAnswerClickListener(MyQuestionListFragment$$ViewBinder binder,
      MyQuestionListFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
