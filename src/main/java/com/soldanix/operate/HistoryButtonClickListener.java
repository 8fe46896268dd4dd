/*
 * Opens the history transaction screen for the detail activity's operate id when the button is
 * clicked.
 */
package com.soldanix.operate;

import android.content.Intent;
import android.view.View;

class HistoryButtonClickListener implements View.OnClickListener {
    final OperateDetailActivity activity;

    HistoryButtonClickListener(OperateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HistoryTransactionActivity.class);
        // operateId is read at click time, not at construction, so later changes to the activity's
        // field are picked up.
        intent.putExtra("operate_id", activity.operateId);
        activity.startActivity(intent);
    }
}
