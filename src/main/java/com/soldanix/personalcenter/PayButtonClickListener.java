/*
 * Click listener created by PayActivity$$ViewBinder that forwards the click to
 * PayActivity.onClick; the DebouncingOnClickListener base drops rapid repeat clicks before they
 * reach doClick.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayButtonClickListener extends DebouncingOnClickListener {
    final PayActivity target;
    final PayActivity$$ViewBinder viewBinder;

    PayButtonClickListener(PayActivity$$ViewBinder viewbinder, PayActivity payActivity) {
        this.viewBinder = viewbinder;
        this.target = payActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
