/*
 * Receives the login result for the registration screen. Success closes the screen unless an
 * update is offered, and failure toasts the server message.
 */
package com.soldanix.other;

import com.soldanix.action.LoginManager;
import com.soldanix.simulatetrade.utils.ToastUtil;

class RegisterResultListener implements LoginManager.LoginResultListener {
    final RegisterPhoneActivity activity;

    RegisterResultListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean result, int err, boolean flag1, String msg,
                              int errCode, boolean needStock,
                              String updateUrl, String updateMsg, boolean force) {
        // When flag1 is set, the update dialog appears on both success and failure. On success it
        // takes the place of finishing the screen.
        if (result) {
            activity.dismissProgress();
            if (flag1) {
                activity.showUpdateDialog(updateUrl, updateMsg);
            } else {
                activity.finish();
            }
        } else {
            ToastUtil.showLongToast(activity, msg);
            activity.showProgress(false, null);
            if (flag1) {
                activity.showUpdateDialog(updateUrl, updateMsg);
            }
        }
    }

    @Override
    public void onFailure() {
        // A failed request only hides the progress indicator and shows no message.
        activity.showProgress(false, null);
    }
}
