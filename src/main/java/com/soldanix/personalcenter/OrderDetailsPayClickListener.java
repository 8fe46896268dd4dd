/*
 * Debounced click handler built with OrderDetailsActivity$$ViewBinder. After butterknife's
 * repeat-click filter, it passes the clicked view to OrderDetailsActivity.onClick.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailsPayClickListener extends DebouncingOnClickListener {
    final OrderDetailsActivity$$ViewBinder binder;
    final OrderDetailsActivity activity;

    OrderDetailsPayClickListener(OrderDetailsActivity$$ViewBinder binder, OrderDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.onClick(view);
    }
}
