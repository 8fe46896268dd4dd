package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sixth listener. The debounce comes from DebouncingOnClickListener.
 */
class AnswerDetailsSixthClickListener extends DebouncingOnClickListener {
    final AnswerDetailsActivity$$ViewBinder binder;
    final AnswerDetailsActivity             activity;

    AnswerDetailsSixthClickListener(AnswerDetailsActivity$$ViewBinder binder, AnswerDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
