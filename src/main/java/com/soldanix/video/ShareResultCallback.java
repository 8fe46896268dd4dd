/*
 * Result listener for the course list share: error and cancel do nothing, and success reloads the
 * subscribe options for the course id turned into a string.
 */
package com.soldanix.video;

import com.soldanix.action.ShareDialog;

class ShareResultCallback implements ShareDialog.ShareDialogListener {
    final ShareClickListener owner;

    ShareResultCallback(ShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShareError() {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onShareSuccess() {
        owner.owner.loadSubscribeOptions("" + owner.owner.courseId);
    }
}
