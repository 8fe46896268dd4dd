/*
 * Debounced Butter Knife click adapter created by the edit screen's view binder. doClick hands the
 * clicked view to CustomStockEditActivity.onClick, so the activity chooses the action from that
 * view.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StockEditDeleteClickListener extends DebouncingOnClickListener {
    final CustomStockEditActivity$$ViewBinder binder;

    final CustomStockEditActivity activity;

    StockEditDeleteClickListener(CustomStockEditActivity$$ViewBinder binder, CustomStockEditActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
