/*
 * Keeps the answer details activity given at construction and calls its onClick when the base
 * class accepts a tap; fast repeat taps are filtered in DebouncingOnClickListener, not here.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fourth listener. It sends the clicked view to the shared onClick.
 */
class AnswerDetailsFollowClickListener extends DebouncingOnClickListener {
    final AnswerDetailsActivity$$ViewBinder binder;
    final AnswerDetailsActivity             activity;

    AnswerDetailsFollowClickListener(AnswerDetailsActivity$$ViewBinder binder, AnswerDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
