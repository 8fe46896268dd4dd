/*
 * Click handler that dismisses the given share dialog and then opens the customer service private
 * message screen from the activity's context.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.action.ShareDialog;
import com.soldanix.live.PrivateMessageActivity;

class OpenPrivateMessageDialogListener implements View.OnClickListener {
    final ShareDialog dialog;
    final CourseDetailsActivity activity;

    OpenPrivateMessageDialogListener(CourseDetailsActivity _activity, ShareDialog _dialog) {
        activity = _activity;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it does not stay open behind the new screen.
        dialog.shareDialog.dismiss();
        PrivateMessageActivity.startCustomerService(activity.context);
    }
}
