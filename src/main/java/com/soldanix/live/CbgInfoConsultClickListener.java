/*
 * A debounced click handler that passes every click straight to the info activity's onClick, which
 * then decides from the clicked view what action to take.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CbgInfoConsultClickListener extends DebouncingOnClickListener {
    final CBGInfoActivity$$ViewBinder binder;
    final CBGInfoActivity activity;

    CbgInfoConsultClickListener(CBGInfoActivity$$ViewBinder binder, CBGInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
