/*
 * Butter Knife debounced click listener that calls QuestionListFragment.onClick without passing
 * the view, so whichever view it is bound to triggers the same action.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionListClickListener extends DebouncingOnClickListener {
    final QuestionListFragment$$ViewBinder binder;
    final QuestionListFragment             fragment;

    QuestionListClickListener(QuestionListFragment$$ViewBinder binder, QuestionListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick();
    }
}
