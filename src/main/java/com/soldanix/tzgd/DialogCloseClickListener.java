/*
 * Closes the share dialog first and then opens the activity's text size dialog, so the two dialogs
 * are never shown together.
 */
package com.soldanix.tzgd;

import android.view.View;

import com.soldanix.action.ShareDialog;

/**
 * 文章页菜单点击监听器
 */
class DialogCloseClickListener implements View.OnClickListener {
    final TzgdContentActivity activity;
    final ShareDialog shareDialog;

    DialogCloseClickListener(TzgdContentActivity activity, ShareDialog shareDialog) {
        this.activity = activity;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        shareDialog.shareDialog.dismiss();
        activity.showTextSizeDialog();
    }
}
