/*
 * Click handler that dismisses the given share dialog and then opens the activity's text size
 * dialog, in that order, so the two dialogs are not shown at once.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.action.ShareDialog;

class DismissAndRetryListener implements View.OnClickListener {
    final ShareDialog dialog;
    final CourseDetailsActivity activity;

    DismissAndRetryListener(CourseDetailsActivity _activity, ShareDialog _dialog) {
        activity = _activity;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareDialog.dismiss();
        activity.showTextSizeDialog();
    }
}
