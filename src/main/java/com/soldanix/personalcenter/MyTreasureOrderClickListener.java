/*
 * Debounced click handler built with MyTreasureActivity$$ViewBinder. Butterknife drops rapid
 * repeat clicks, and the rest reach MyTreasureActivity.onClick with the clicked view.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTreasureOrderClickListener extends DebouncingOnClickListener {
    final MyTreasureActivity$$ViewBinder binder;
    final MyTreasureActivity activity;

    MyTreasureOrderClickListener(MyTreasureActivity$$ViewBinder binder, MyTreasureActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
	    activity.onClick(view);
    }
}
