/*
 * Builds and shows a titled alert with one confirm button for the given message, and must run on
 * the UI thread, as showMessageDialog arranges. Touching outside does not close it, so confirming,
 * which finishes the activity, is the way out.
 */
package com.soldanix.video;

import android.app.AlertDialog;

class MessageDialogRunnable implements Runnable {
    final CourseLiveView owner;
    final String message;

    MessageDialogRunnable(CourseLiveView owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(owner.activity);
        localBuilder.setTitle("提示");
        localBuilder.setMessage(message);
        localBuilder.setPositiveButton("确认", new MessageDialogConfirmListener(this));
        AlertDialog dialog = localBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
