/*
 * Debounced listener for one view of the answer details screen; it keeps the activity it was built
 * with and gives it every tap the base class accepts, with that tap's view.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Also calls AnswerDetailsActivity.onClick, which must tell the views apart.
 */
class AnswerDetailsPictureClickListener extends DebouncingOnClickListener {
    final AnswerDetailsActivity$$ViewBinder binder;
    final AnswerDetailsActivity             activity;

    AnswerDetailsPictureClickListener(AnswerDetailsActivity$$ViewBinder binder, AnswerDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
