/*
 * One of the answer details screen's tap hooks; DebouncingOnClickListener drops a tap that comes
 * before clicks are enabled again, and the activity's onClick decides what the view means.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks, with the view, to AnswerDetailsActivity.onClick.
 */
class AnswerDetailsAdoptClickListener extends DebouncingOnClickListener {
    final AnswerDetailsActivity$$ViewBinder binder;
    final AnswerDetailsActivity             activity;

    AnswerDetailsAdoptClickListener(AnswerDetailsActivity$$ViewBinder binder, AnswerDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
