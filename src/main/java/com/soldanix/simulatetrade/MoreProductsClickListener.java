/*
 * Reports a click for the rank screen's current type through reportTypeClick, then opens
 * MoreProductsActivity with no extras. The report is sent before navigation.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.operate.MoreProductsActivity;

class MoreProductsClickListener implements View.OnClickListener {
    final TraderRankActivity rankActivity;

    MoreProductsClickListener(TraderRankActivity activity) {
        this.rankActivity = activity;
    }

    @Override
    public void onClick(View v) {
        rankActivity.reportTypeClick(rankActivity.mContext, rankActivity.type);
        Intent prdIntent = new Intent(rankActivity, MoreProductsActivity.class);
        rankActivity.startActivity(prdIntent);
    }
}
