/*
 * Debounced click handler built with MyTreasureActivity$$ViewBinder. Clicks that pass
 * butterknife's repeat filter go to MyTreasureActivity.onClick, which decides from the view what
 * to do.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTreasureExchangeClickListener extends DebouncingOnClickListener {
    final MyTreasureActivity$$ViewBinder binder;
    final MyTreasureActivity activity;

    MyTreasureExchangeClickListener(MyTreasureActivity$$ViewBinder binder, MyTreasureActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
	    activity.onClick(view);
    }
}
