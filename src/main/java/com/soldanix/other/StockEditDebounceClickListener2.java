package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as StockEditDebounceClickListener, for another bound view. The activity's single
 * onClick decides the action from the view passed.
 */
class StockEditDebounceClickListener2 extends DebouncingOnClickListener {
    final CustomStockEditActivity$$ViewBinder binder;
    final CustomStockEditActivity activity;

    StockEditDebounceClickListener2(CustomStockEditActivity$$ViewBinder customStockEditActivity$ViewBinder, CustomStockEditActivity customStockEditActivity) {
        super();
        this.binder = customStockEditActivity$ViewBinder;
        this.activity = customStockEditActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
