/*
 * Debounced click handler built with NewMeassageActivity$$ViewBinder. It forwards each click that
 * passes butterknife's repeat filter to NewMeassageActivity.onClick, which picks the action.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewMeassagePrivateTabClickListener extends DebouncingOnClickListener {
    final NewMeassageActivity$$ViewBinder binder;
    final NewMeassageActivity activity;

    NewMeassagePrivateTabClickListener(NewMeassageActivity$$ViewBinder binder, NewMeassageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.onClick(view);
    }
}
