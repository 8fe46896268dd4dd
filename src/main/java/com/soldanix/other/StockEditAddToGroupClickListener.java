package com.soldanix.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as StockEditSelectAllClickListener, for another bound view. The activity's single
 * onClick decides the action from the view passed.
 */
class StockEditAddToGroupClickListener extends DebouncingOnClickListener {
    final CustomStockEditActivity$$ViewBinder binder;
    final CustomStockEditActivity activity;

    StockEditAddToGroupClickListener(CustomStockEditActivity$$ViewBinder binder, CustomStockEditActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
