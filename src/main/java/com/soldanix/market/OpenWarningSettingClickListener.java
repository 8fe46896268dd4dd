/*
 * Closes the popup and, when showLoginPrompt returns false, starts WarningSettingActivity for the
 * current stock. It passes the stock's name and its full marketInterval value as the "code"
 * string.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.soldanix.push.WarningSettingActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;

class OpenWarningSettingClickListener implements android.view.View.OnClickListener {
    final QM_MainActivity activity;
    OpenWarningSettingClickListener(QM_MainActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        activity.popupDialog.dismiss();
        if (!DialogUtils.showLoginPrompt(activity)) {
            Intent intent = new Intent(activity, WarningSettingActivity.class);
            intent.putExtra("name", MarketConfigCache.getInstance().getEntity().name);
            intent.putExtra("code", MarketConfigCache.getInstance().marketInterval + "");
            // CLEAR_TOP brings an existing WarningSettingActivity in the task to the top and
            // closes the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
