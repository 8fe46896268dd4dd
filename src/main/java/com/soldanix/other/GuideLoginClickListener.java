/*
 * Forwards a click to GuideActivity.onClick through ButterKnife's debouncing listener. Repeated
 * clicks in quick succession are therefore dropped before they reach the activity.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideLoginClickListener extends DebouncingOnClickListener {
    final GuideActivity$$ViewBinder binder;
    final GuideActivity activity;

    GuideLoginClickListener(GuideActivity$$ViewBinder binder, GuideActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
