/*
 * Handles a server result for the user management screen. Success removes the push alias of the
 * current uid and refreshes the list, and failure toasts the message.
 */
package com.soldanix.other;

import com.soldanix.action.LoginManager;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

class UnsetAliasCallback implements LoginManager.LoginResultListener {
    final UserManageActivity activity;

    UnsetAliasCallback(UserManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean result, int err, boolean flag1, String msg,
                              int errCode, boolean needStock,
                              String updateUrl, String updateMsg, boolean force) {
        DialogUtils.dismissProgress();
        if (result) {
            // The alias is the current uid as a decimal string, so uid 42 gives "42". No callback
            // is passed.
            MiPushClient.unsetAlias(activity.getApplicationContext(), "" + activity.currentUid, null);
            activity.loadUsers();
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showLongToast(activity, msg);
        }
    }

    @Override
    public void onFailure() {
        DialogUtils.dismissProgress();
    }
}
