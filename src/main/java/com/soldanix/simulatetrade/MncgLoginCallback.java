/*
 * Listens for the result of a ShareDialog opened from MncgActivity. Only success acts, by
 * reloading the follow state; error and cancel are ignored.
 */
package com.soldanix.simulatetrade;

import com.soldanix.action.ShareDialog;

class MncgLoginCallback implements ShareDialog.ShareDialogListener {
    final MncgActivity activity;

    MncgLoginCallback(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess() {
        activity.loadFollowState();
    }

    @Override
    public void onShareError() {
    }

    @Override
    public void onShareCancel() {
    }
}
