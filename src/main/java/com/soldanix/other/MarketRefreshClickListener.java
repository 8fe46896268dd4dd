/*
 * Opens the market refresh settings screen from settings on click. As with the K-line entry, the
 * intent is built from the activity's mContext field.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class MarketRefreshClickListener implements View.OnClickListener {
    final SettingActivity activity;

    MarketRefreshClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent it = new Intent(activity.mContext, MarketRefreshSetActivity.class);
        activity.startActivity(it);
    }
}
