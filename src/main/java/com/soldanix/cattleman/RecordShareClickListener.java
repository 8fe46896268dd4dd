/*
 * Debounced handler for the share button that calls CattleManRecordActicity.click with the view,
 * the same method that RecordBackClickListener calls.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordShareClickListener extends DebouncingOnClickListener {
    final CattleManRecordActicity$$ViewBinder binder;
    final CattleManRecordActicity activity;

    RecordShareClickListener(CattleManRecordActicity$$ViewBinder binder, CattleManRecordActicity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.click(view);
    }
}
