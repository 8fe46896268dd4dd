/*
 * Debounced click handler for one option on the K-line settings screen. It passes the clicked view
 * to KLineSetActivity.onClick, which picks the action.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KLineSetBackwardAdjustClickListener extends DebouncingOnClickListener {
    final KLineSetActivity$$ViewBinder binder;
    final KLineSetActivity activity;

    KLineSetBackwardAdjustClickListener(KLineSetActivity$$ViewBinder binder, KLineSetActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Runs only for clicks that the debouncing base lets through.
        activity.onClick(v);
    }
}
