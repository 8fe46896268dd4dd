/*
 * Debounced click handler built with MyTreasureActivity$$ViewBinder. It forwards each accepted
 * click's view to MyTreasureActivity.onClick, which chooses the action from that view.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTreasureGiftClickListener extends DebouncingOnClickListener {
    final MyTreasureActivity$$ViewBinder binder;
    final MyTreasureActivity activity;

    MyTreasureGiftClickListener(MyTreasureActivity$$ViewBinder binder, MyTreasureActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
	    activity.onClick(view);
    }
}
