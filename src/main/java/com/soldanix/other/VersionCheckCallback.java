/*
 * Shows the result of a version check on the settings screen: an update dialog when one is
 * offered, otherwise a short toast.
 */
package com.soldanix.other;

import android.widget.Toast;

import com.soldanix.action.LoginManager;

class VersionCheckCallback implements LoginManager.LoginResultListener {
    final SettingActivity activity;

    VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean result, int err, boolean hasUpdate, String msg,
                              int errCode, boolean needStock,
                              String updateUrl, String updateMsg, boolean force) {
        // A false result toasts a check failure. A true result with no update toasts that the
        // version is current.
        if (result) {
            if (hasUpdate) {
                activity.showUpdateDialog(updateUrl, updateMsg);
            } else {
                Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "检测失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed request shows nothing at all.
     */
    @Override
    public void onFailure() {

    }
}
