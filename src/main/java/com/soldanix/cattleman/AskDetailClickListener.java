/*
 * Forwards each click that passes butterknife's debounce filter to the activity's viewClick,
 * passing along the tapped view.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AskDetailClickListener extends DebouncingOnClickListener {
    final CattleManAskDetailActivity$$ViewBinder binder;
    final CattleManAskDetailActivity activity;

    /**
     * Stores the view binder next to the activity, but doClick reads only the activity.
     */
    AskDetailClickListener(CattleManAskDetailActivity$$ViewBinder viewBinder, CattleManAskDetailActivity cattleManAskDetailActivity) {
        binder = viewBinder;
        activity = cattleManAskDetailActivity;
    }

    @Override
    public void doClick(View view) {
        activity.viewClick(view);
    }
}
