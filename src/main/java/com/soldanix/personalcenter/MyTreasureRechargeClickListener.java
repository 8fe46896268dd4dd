/*
 * Debounced click handler built with MyTreasureActivity$$ViewBinder. After butterknife's
 * repeat-click filter, it hands the view to MyTreasureActivity.onClick, which decides the action.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTreasureRechargeClickListener extends DebouncingOnClickListener {
    final MyTreasureActivity$$ViewBinder binder;
    final MyTreasureActivity activity;

    MyTreasureRechargeClickListener(MyTreasureActivity$$ViewBinder binder, MyTreasureActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
	    activity.onClick(view);
    }
}
