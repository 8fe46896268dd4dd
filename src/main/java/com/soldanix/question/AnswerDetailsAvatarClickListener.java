/*
 * Debounced tap hook for the answer details screen: doClick runs only for taps the base class lets
 * through, and then hands the view to the activity's onClick.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third of six listeners that all call the same onClick.
 */
class AnswerDetailsAvatarClickListener extends DebouncingOnClickListener {
    final AnswerDetailsActivity$$ViewBinder binder;
    final AnswerDetailsActivity             activity;

    AnswerDetailsAvatarClickListener(AnswerDetailsActivity$$ViewBinder binder, AnswerDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Nothing of its own is read or changed here.
        activity.onClick(view);
    }
}
