/*
 * Sends a follow change when a row's switch flips. Checked sends 0 and unchecked sends 1, for the
 * user id in field 1 of that row's record.
 */
package com.soldanix.personalcenter;

import android.widget.CompoundButton;

import com.soldanix.simulatetrade.utils.ToolUtils;

class FollowListCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final FollowListActivity.FollowAdapter adapter;

    FollowListCheckedListener(FollowListActivity.FollowAdapter followAdapter, int i) {
        this.adapter = followAdapter;
        this.position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int followed;
        if (isChecked) {
            followed = 0;
        } else {
            followed = 1;
        }
        // The row index is stored in the activity's total field before the request, because the
        // follow reply callback reads that field to know which row to flip.
        this.adapter.activity.total = this.position;
        this.adapter.activity.requestPage(ToolUtils.parseInt(((String[]) this.adapter.activity.follows.get(this.position))[1]), followed);
    }
}
