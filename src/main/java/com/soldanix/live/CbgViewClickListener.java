/*
 * Debounced click handler made by the view binder that passes each accepted click, with the
 * clicked view, to the info activity's onClick.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CbgViewClickListener extends DebouncingOnClickListener {
    final CBGInfoActivity$$ViewBinder binder;
    final CBGInfoActivity activity;

    CbgViewClickListener(CBGInfoActivity$$ViewBinder binder, CBGInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.onClick(p);
    }
}
