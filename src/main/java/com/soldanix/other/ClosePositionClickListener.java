/*
 * Opens the close-position screen from settings, but only when the login check lets it through.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.ClosePositionActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;

class ClosePositionClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ClosePositionClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final boolean b = DialogUtils.showLoginPrompt(activity);
        // The close-position screen opens only when showLoginPrompt returns false. On true,
        // nothing more happens here.
        if (!b) {
            final Intent intent = new Intent(activity, ClosePositionActivity.class);
            activity.startActivity(intent);
        }
    }
}
