/*
 * Debounced click handler built with NewMeassageActivity$$ViewBinder. Clicks that survive
 * butterknife's repeat filter go to NewMeassageActivity.onClick, which acts on the clicked view.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewMeassageFollowTabClickListener extends DebouncingOnClickListener {
    final NewMeassageActivity$$ViewBinder binder;
    final NewMeassageActivity activity;

    NewMeassageFollowTabClickListener(NewMeassageActivity$$ViewBinder binder, NewMeassageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.onClick(view);
    }
}
