/*
 * Opens CBGActivity for a tapped row of the old CBG list. Field 4 of that row, parsed as an int,
 * goes into the extras as cbgid.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class LiveOldCBGItemClickListener implements AdapterView.OnItemClickListener {
    final LiveOldCBGActivity activity;

    LiveOldCBGItemClickListener(LiveOldCBGActivity liveOldCBGActivity) {
        this.activity = liveOldCBGActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            Intent intent = new Intent(this.activity.mContext, CBGActivity.class);
            Bundle b = new Bundle();
            // List positions run one ahead of items indexes. A tap at position 0 gives index -1;
            // that exception, like any other here, is printed and the tap does nothing.
            b.putInt("cbgid", ToolUtils.parseInt(this.activity.items.get(position - 1)[4]));
            intent.putExtras(b);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
