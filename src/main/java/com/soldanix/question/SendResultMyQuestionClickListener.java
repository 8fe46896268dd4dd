/*
 * One of the send result screen's tap hooks; it shares SendResultActivity.onClick with the ask
 * question hook, and only the view it passes lets that method choose the action.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks, with the view, to SendResultActivity.onClick.
 */
class SendResultMyQuestionClickListener extends DebouncingOnClickListener {
    final SendResultActivity$$ViewBinder binder;
    final SendResultActivity             activity;

    SendResultMyQuestionClickListener(SendResultActivity$$ViewBinder binder, SendResultActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
