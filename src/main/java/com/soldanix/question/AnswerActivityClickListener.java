/*
 * Butter Knife debounced click listener that forwards each accepted click to
 * AnswerActivity.onClick, passing the clicked view along.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerActivityClickListener extends DebouncingOnClickListener {
    final AnswerActivity$$ViewBinder binder;
    final AnswerActivity             activity;

    AnswerActivityClickListener(AnswerActivity$$ViewBinder binder, AnswerActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
