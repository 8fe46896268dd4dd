/*
 * Opens the F10 screen for the current stock, or shows a toast when the current entry is on the
 * special board.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cf8.market.data.MarketConfigCache;

class MainNewsClickListener implements View.OnClickListener {
    MainNewsClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (MarketConfigCache.getInstance().isSpecialBoard()) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "资讯信息仅限A股", 0).show();
        } else {
            Intent openF10 = new Intent(activity, F10Activity.class);
            openF10.putExtra("name", MarketConfigCache.getInstance().getEntity().name);
            openF10.putExtra("code", MarketConfigCache.getInstance().marketInterval);
            // CLEAR_TOP reuses an existing F10Activity in the task instead of stacking a new copy.
            openF10.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(openF10);
        }
    }

    final QM_MainActivity activity;
}
