/*
 * Opens HelpActivity for a home page banner. It passes an empty first argument and the first field
 * of the banner row, which was captured when the listener was built.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.other.HelpActivity;

class HomeHelpBannerListener implements View.OnClickListener {
    final UserHomeActivityBak homeActivity;
    final String[] bannerRow;

    HomeHelpBannerListener(UserHomeActivityBak activity, String[] rowData) {
        this.homeActivity = activity;
        this.bannerRow = rowData;
    }

    @Override
    public void onClick(View v) {
        HelpActivity.launch(homeActivity.mContext, "", bannerRow[0]);
    }
}
