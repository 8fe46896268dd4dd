/*
 * Debounced Butter Knife click adapter built by the edit screen's view binder. Each click is
 * passed as its view to CustomStockEditActivity.onClick, which picks the action from that view.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StockEditSelectAllClickListener extends DebouncingOnClickListener {
    final CustomStockEditActivity$$ViewBinder binder;
    final CustomStockEditActivity activity;

    StockEditSelectAllClickListener(CustomStockEditActivity$$ViewBinder binder, CustomStockEditActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
