package com.soldanix.operate;

import com.soldanix.action.ShareDialog;

/**
 * Share result listener. Success, error and cancel are all ignored.
 */
class OperateDetailCallback2 implements ShareDialog.ShareDialogListener {
    final OperateDetailActivity activity;

    OperateDetailCallback2(OperateDetailActivity activity) {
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
