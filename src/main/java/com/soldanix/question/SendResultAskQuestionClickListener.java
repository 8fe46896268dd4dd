/*
 * Debounced tap hook for the send result screen; it keeps the activity given at construction and
 * gives the view of each accepted tap to its onClick, so a quick double tap makes one call.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Also calls SendResultActivity.onClick, which must tell the two views apart.
 */
class SendResultAskQuestionClickListener extends DebouncingOnClickListener {
    final SendResultActivity$$ViewBinder binder;
    final SendResultActivity             activity;

    SendResultAskQuestionClickListener(SendResultActivity$$ViewBinder binder, SendResultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
