package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards each click to the activity's onClick, which must tell the views apart. The
 * DebouncingOnClickListener base drops rapid repeat clicks.
 */
class StockEditDebounceClickListener extends DebouncingOnClickListener {
    final CustomStockEditActivity$$ViewBinder binder;
    final CustomStockEditActivity activity;

    StockEditDebounceClickListener(CustomStockEditActivity$$ViewBinder customStockEditActivity$ViewBinder, CustomStockEditActivity customStockEditActivity) {
        super();
        this.binder = customStockEditActivity$ViewBinder;
        this.activity = customStockEditActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
