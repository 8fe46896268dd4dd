/*
 * Update dialog button handler that builds an UpdateManager from the home activity and the address
 * given at construction, then starts the update on each click.
 */
package com.soldanix.simulatetrade;

import android.content.DialogInterface;

import com.soldanix.simulatetrade.application.UpdateManager;

/**
 * 更新对话框更新按钮点击监听器。
 */
class UpdateDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final String url;

    UpdateDialogListener(HomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateManager um = new UpdateManager(activity, url);
        um.startUpdate();
    }
}
