/*
 * Opens the type detail screen for the tapped row, passing column 1 as "name" and column 0 parsed
 * as an int as "id", and logs both through AppLogger.error.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MarketTypeItemClickListener implements AdapterView.OnItemClickListener {

    final MarketTypeActivity activity;

    MarketTypeItemClickListener(MarketTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so row n of items is at list position n + 1.
        if (position == 0) //headerview
            return;
        Intent intent = new Intent(activity, MarketTypeDetailActivity.class);
        // CLEAR_TOP reuses a detail screen already in the task and drops the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("name", activity.items.get(position - 1)[1]);
        intent.putExtra("id", ToolUtils.parseInt(activity.items.get(position - 1)[0]));
        AppLogger.error(activity.items.get(position - 1)[1] + "()()" + ToolUtils.parseInt(activity.items.get(position - 1)[0]));
        activity.startActivity(intent);
    }
}
