/*
 * Turns a tap on a current-holding row into the transaction record screen, passing the activity's
 * operate id, type 1 and the tapped holding's id.
 */
package com.soldanix.operate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.operate.bean.CurrentHolding;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final OperateDetailActivity activity;

    HistoryItemClickListener(OperateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the size of currentItems are ignored, so a tap on a row the list
        // does not back does nothing.
        if (position < activity.currentItems.size()) {
            CurrentHolding currentHolding = (CurrentHolding) activity.currentItems.get(position);
            Intent intent = new Intent(activity, TransactionRecordActivity.class);
            intent.putExtra("operate_id", activity.operateId);
            // This listener sends type 1, while HoldItemClickListener sends 2 with the same other
            // keys.
            intent.putExtra("type", 1);
            intent.putExtra("holdPosition_id", currentHolding.getId());
            activity.startActivity(intent);
        }
    }
}
