/*
 * Closes the activity's popup, shows a progress dialog with no message, then requests group data
 * for the current stock.
 */
package com.soldanix.market;

import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.soldanix.simulatetrade.utils.DialogUtils;

class GroupRequestClickListener implements android.view.View.OnClickListener {
    final QM_MainActivity activity;
    GroupRequestClickListener(QM_MainActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        activity.popupDialog.dismiss();
        DialogUtils.showProgress(activity, "");
        // marketInterval goes in as its decimal string, for example "1000001".
        activity.groupRequest.requestGroupData(MarketConfigCache.getInstance().marketInterval + "");
    }
}
