/*
 * Closes the relJumpSelfRunning banner. It first stores true under "isJumpSelfRunningClose"
 * through PrefUtils.putCacheData, then hides the view.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.PrefUtils;

class NewMeassageDismissBannerListener implements View.OnClickListener {
    final NewMeassageActivity activity;

    NewMeassageDismissBannerListener(NewMeassageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		PrefUtils.putCacheData("isJumpSelfRunningClose",true);
	    activity.relJumpSelfRunning.setVisibility(View.GONE);
    }
}
