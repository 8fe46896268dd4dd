/*
 * Opens the K-line settings screen from settings on click. The intent is built from the activity's
 * mContext field rather than from the activity itself.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class KLineSetClickListener implements View.OnClickListener {
    final SettingActivity activity;

    KLineSetClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent it = new Intent(activity.mContext, KLineSetActivity.class);
        activity.startActivity(it);
    }
}
