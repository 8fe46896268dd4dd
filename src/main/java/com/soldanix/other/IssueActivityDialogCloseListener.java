/*
 * Closes the feedback activity from the success dialog shown by IssueActivitySendCallback.
 */
package com.soldanix.other;

import android.view.View;

class IssueActivityDialogCloseListener implements View.OnClickListener {
    final IssueActivitySendCallback callback;
    IssueActivityDialogCloseListener(IssueActivitySendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();
    }
}
