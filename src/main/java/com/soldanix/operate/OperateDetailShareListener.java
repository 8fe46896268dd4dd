/*
 * Receives share dialog results for the detail screen. Success, error and cancel are each ignored.
 */
package com.soldanix.operate;

import com.soldanix.action.ShareDialog;

class OperateDetailShareListener implements ShareDialog.ShareDialogListener {
    final OperateDetailActivity activity;

    OperateDetailShareListener(OperateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess() {
    }

    @Override
    public void onShareError() {
    }

    @Override
    public void onShareCancel() {
    }
}
