/*
 * Switches to another saved account when a user-list row is tapped. It logs out first, and
 * SwitchAccountCallback then logs in the chosen account.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.LogoutHelper;
import com.soldanix.simulatetrade.utils.DialogUtils;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final UserManageActivity activity;

    UserItemClickListener(UserManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View content, int pos, long id) {
        // Taps are ignored in edit mode and on the row of the account that is already signed in.
        if (!activity.editMode && activity.users.get(pos).uid != activity.currentUid) {
            DialogUtils.showProgress(activity, "正在切换账号...");
            LogoutHelper.logout(activity, activity.getDataRequest(), new SwitchAccountCallback(this, pos));
        }
    }
}
