/*
 * Collects the three filter seek bars into a map keyed "c", "s" and "d", each value being the
 * bar's progress as text. It sends the map to TraderRankActivity as the serializable extra "data".
 * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing rank screen in the task instead
 * of stacking another one.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

class TraderFilterConfirmListener implements View.OnClickListener {
    final TraderFilterActivity filterActivity;

    TraderFilterConfirmListener(TraderFilterActivity activity) {
        this.filterActivity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap filterData = new HashMap();
        filterData.put("c", filterActivity.dealCountSeekBar.getProgress() + "");
        filterData.put("s", filterActivity.successSeekBar.getProgress() + "");
        filterData.put("d", filterActivity.holdDaysSeekBar.getProgress() + "");
        Intent rankIntent = new Intent(filterActivity, TraderRankActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("data", filterData);
        rankIntent.putExtras(extras);
        rankIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        filterActivity.startActivity(rankIntent);
    }
}
