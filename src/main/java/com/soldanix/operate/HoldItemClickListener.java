/*
 * Turns a tap on an operator detail row into the transaction record screen, passing the operate
 * id, the row's id under holdPosition_id, and type 2.
 */
package com.soldanix.operate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.operate.bean.OperateDetailData;

class HoldItemClickListener implements AdapterView.OnItemClickListener {
    final OperateDetailActivity activity;

    HoldItemClickListener(OperateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps at positions not backed by operatorItems are ignored.
        if (position < activity.operatorItems.size()) {
            // The cast assumes operatorItems holds OperateDetailData; any other element type
            // throws ClassCastException here.
            OperateDetailData data = (OperateDetailData) activity.operatorItems.get(position);
            Intent intent = new Intent(activity, TransactionRecordActivity.class);
            intent.putExtra("operate_id", activity.operateId);
            intent.putExtra("holdPosition_id", data.getId());
            intent.putExtra("type", 2);
            activity.startActivity(intent);
        }
    }
}
