/*
 * Opens the user management screen from settings when the bound view is clicked.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class UserManageClickListener implements View.OnClickListener {
    final SettingActivity activity;

    UserManageClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, UserManageActivity.class);
        activity.startActivity(intent);
    }
}
