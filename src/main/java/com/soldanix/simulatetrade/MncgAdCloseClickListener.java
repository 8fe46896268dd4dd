/*
 * Hides MncgActivity's ad block and its divider line, and records the close in user preferences
 * under "mncg_gg_close".
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.simulatetrade.utils.PrefUtils;

class MncgAdCloseClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgAdCloseClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adLayout.setVisibility(View.GONE);
        activity.adLine.setVisibility(View.GONE);
        // The stored flag outlives this screen, unlike the visibility change above.
        PrefUtils.putUserData("mncg_gg_close", true);
    }
}
