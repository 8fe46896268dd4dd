/*
 * Confirm button of the gift dialog. It shows the sending dialog, strips |, ^, ~, [ and ] from the
 * remark, stores the result on the activity, and sends the gift with the step that the click
 * listener saved.
 */
package com.soldanix.live;

import android.view.View;

class SendGiftConfirmListener implements View.OnClickListener {
    final SendGiftClickListener submitter;
    final String remark;

    SendGiftConfirmListener(SendGiftClickListener submitter, String remark) {
        this.submitter = submitter;
        this.remark = remark;
    }

    @Override
    public void onClick(View v) {
        submitter.activity.showSendingDialog();
        submitter.activity.pendingRemarks = remark;
        // The first three characters also appear in the "<|>", "<^>" and "<~>" separators used to
        // split replies. For example, "hi|there~" becomes "hithere".
        submitter.activity.pendingRemarks = submitter.activity.pendingRemarks.replace("|", "");
        submitter.activity.pendingRemarks = submitter.activity.pendingRemarks.replace("^", "");
        submitter.activity.pendingRemarks = submitter.activity.pendingRemarks.replace("~", "");
        submitter.activity.pendingRemarks = submitter.activity.pendingRemarks.replace("[", "");
        submitter.activity.pendingRemarks = submitter.activity.pendingRemarks.replace("]", "");
        submitter.activity.sendGift(submitter.activity.step, submitter.activity.pendingRemarks);
    }
}
