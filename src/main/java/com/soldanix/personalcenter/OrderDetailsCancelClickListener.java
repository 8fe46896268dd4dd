/*
 * Debounced click handler built with OrderDetailsActivity$$ViewBinder. Clicks that pass
 * butterknife's repeat filter are handed to OrderDetailsActivity.onClick, which acts on the view.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailsCancelClickListener extends DebouncingOnClickListener {
    final OrderDetailsActivity$$ViewBinder binder;
    final OrderDetailsActivity activity;

    OrderDetailsCancelClickListener(OrderDetailsActivity$$ViewBinder binder, OrderDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.onClick(view);
    }
}
