package com.soldanix.operate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to ViewClick. ButterKnife's debouncing base class ignores repeat clicks until
 * its re-enable post runs.
 */
class SubscribeClickListener2 extends DebouncingOnClickListener {
    final SubscribeActivity$$ViewBinder binder;
    final SubscribeActivity activity;

    SubscribeClickListener2(SubscribeActivity$$ViewBinder binder, SubscribeActivity target) {
        this.binder = binder;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.ViewClick(view);
    }
}
