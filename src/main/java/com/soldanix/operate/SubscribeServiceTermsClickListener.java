/*
 * Debounced ButterKnife click handler for the service terms view. It passes the clicked view to
 * the activity's shared ViewClick method.
 */
package com.soldanix.operate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubscribeServiceTermsClickListener extends DebouncingOnClickListener {
    final SubscribeActivity$$ViewBinder binder;
    final SubscribeActivity activity;

    SubscribeServiceTermsClickListener(SubscribeActivity$$ViewBinder binder, SubscribeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.ViewClick(view);
    }
}
