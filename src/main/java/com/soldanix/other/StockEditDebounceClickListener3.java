package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A third debounced forwarder to the activity's onClick. Each bound view gets its own instance,
 * but all of them share one handler.
 */
class StockEditDebounceClickListener3 extends DebouncingOnClickListener {
    final CustomStockEditActivity$$ViewBinder binder;

    final CustomStockEditActivity activity;

    StockEditDebounceClickListener3(CustomStockEditActivity$$ViewBinder customStockEditActivity$ViewBinder, CustomStockEditActivity customStockEditActivity) {
        super();
        this.binder = customStockEditActivity$ViewBinder;
        this.activity = customStockEditActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
