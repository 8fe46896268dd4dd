/*
 * A debounced click handler for the subscribe screen's buy button, which hands the clicked view to
 * the subscribe activity's onClick so the activity performs the purchase steps.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CbgSubscribeBuyButtonClickListener extends DebouncingOnClickListener {
    final CbgSubscibeActivity$$ViewBinder binder;
    final CbgSubscibeActivity activity;

    CbgSubscribeBuyButtonClickListener(CbgSubscibeActivity$$ViewBinder binder, CbgSubscibeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
