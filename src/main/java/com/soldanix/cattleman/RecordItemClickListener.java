/*
 * Passes a record-list tap to CattleManRecordActicity.onitemClick with the raw adapter position,
 * leaving any header offset for the activity to handle.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final CattleManRecordActicity$$ViewBinder binder;
    final CattleManRecordActicity activity;

    RecordItemClickListener(CattleManRecordActicity$$ViewBinder binder, CattleManRecordActicity activity) {
        this.binder = binder;
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.onitemClick(position);
    }
}
