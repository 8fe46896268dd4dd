/*
 * Cancel button handler for the share dialog that dismisses the dialog if it is still showing,
 * then always restarts the activity's data loader.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.action.ShareDialog;

class ShareDialogDismissListener implements View.OnClickListener {
	final ShareDialog dialog;
	final ShareCourseRunnable runner;

	ShareDialogDismissListener(ShareCourseRunnable _runner,
			ShareDialog _dialog) {
		runner = _runner;
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.shareDialog != null && dialog.shareDialog.isShowing()) {
			dialog.shareDialog.dismiss();
		}
		runner.owner.activity.startDataLoader();
	}
}
