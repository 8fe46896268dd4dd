/*
 * Sends a tap in the history-subject list to the activity's itemClisk with the raw position the
 * list reports; no header count is subtracted here.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

class HistorySubjectItemClickListener implements AdapterView.OnItemClickListener {
    final CattleManHistorySubjectActivity$$ViewBinder binder;
    final CattleManHistorySubjectActivity activity;

    HistorySubjectItemClickListener(CattleManHistorySubjectActivity$$ViewBinder viewBinder, CattleManHistorySubjectActivity cattleManHistorySubjectActivity) {
        binder = viewBinder;
        activity = cattleManHistorySubjectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.itemClisk(position);
    }
}
