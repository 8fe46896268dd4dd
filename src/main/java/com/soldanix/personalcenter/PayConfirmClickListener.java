/*
 * Forwards a click on its bound view to PayActivity.onClick, which tells views apart by the passed
 * view; rapid repeat clicks are filtered out by the debouncing base class.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayConfirmClickListener extends DebouncingOnClickListener {
    final PayActivity target;
    final PayActivity$$ViewBinder viewBinder;

    PayConfirmClickListener(PayActivity$$ViewBinder viewbinder, PayActivity payActivity) {
        this.viewBinder = viewbinder;
        this.target = payActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
