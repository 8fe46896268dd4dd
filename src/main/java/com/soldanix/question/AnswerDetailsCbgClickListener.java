/*
 * Sends each accepted tap on its view to AnswerDetailsActivity.onClick; many listeners share that
 * one method, so only the view argument tells the taps apart.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sixth listener. The debounce comes from DebouncingOnClickListener.
 */
class AnswerDetailsCbgClickListener extends DebouncingOnClickListener {
    final AnswerDetailsActivity$$ViewBinder binder;
    final AnswerDetailsActivity             activity;

    AnswerDetailsCbgClickListener(AnswerDetailsActivity$$ViewBinder binder, AnswerDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
