/*
 * View-binder click listener that sends its view's click to PayActivity.onClick; the debouncing
 * base class ignores rapid repeat taps so one tap dispatches one call.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayViewClickListener extends DebouncingOnClickListener {
    final PayActivity target;
    final PayActivity$$ViewBinder viewBinder;

    PayViewClickListener(PayActivity$$ViewBinder viewbinder, PayActivity payActivity) {
        this.viewBinder = viewbinder;
        this.target = payActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
