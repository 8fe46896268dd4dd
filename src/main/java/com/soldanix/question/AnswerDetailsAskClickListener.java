/*
 * Turns a tap on its bound view into a call to the answer details activity's onClick, once the
 * debounce in DebouncingOnClickListener has let the tap through.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fifth listener. The binder is kept but never read here.
 */
class AnswerDetailsAskClickListener extends DebouncingOnClickListener {
    final AnswerDetailsActivity$$ViewBinder binder;
    final AnswerDetailsActivity             activity;

    AnswerDetailsAskClickListener(AnswerDetailsActivity$$ViewBinder binder, AnswerDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is passed on unchanged.
        activity.onClick(view);
    }
}
