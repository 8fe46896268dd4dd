/*
 * Debounced tap hook that calls MyQuestionListFragment.onClick, the method the answer hook also
 * uses, passing the tapped view so that method can tell the two apart.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyQuestionNoDataClickListener extends DebouncingOnClickListener {
  final MyQuestionListFragment$$ViewBinder binder;

  final MyQuestionListFragment fragment;

  MyQuestionNoDataClickListener(MyQuestionListFragment$$ViewBinder binder,
      MyQuestionListFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
