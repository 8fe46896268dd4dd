/*
 * Reports a click for the rank screen's current type, then opens OperateDetailActivity. The
 * screen's operateCode is passed under "operate_id". It follows the same order as the products
 * listener: report first, then navigate.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.operate.OperateDetailActivity;

class OperateDetailClickListener implements View.OnClickListener {
    final TraderRankActivity rankActivity;

    OperateDetailClickListener(TraderRankActivity activity) {
        this.rankActivity = activity;
    }

    @Override
    public void onClick(View v) {
        rankActivity.reportTypeClick(rankActivity.mContext, rankActivity.type);
        Intent operateDetailIntent = new Intent(rankActivity, OperateDetailActivity.class);
        operateDetailIntent.putExtra("operate_id", rankActivity.operateCode);
        rankActivity.startActivity(operateDetailIntent);
    }
}
