/*
 * Opens the about screen from the settings screen when the bound view is clicked.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AboutClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(activity, AboutActivity.class);
        // CLEAR_TOP closes any screens stacked above an existing about screen in this task instead
        // of piling another one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
