/*
 * Builds and shows a dialog with the given message. Its single button, through
 * PlayerFinishDialogListener, closes the dialog and finishes PlayerActivity.
 */
package com.soldanix.video;

import android.app.AlertDialog;

class PlayerErrorDialogRunnable implements Runnable {
    final PlayerActivity activity;
    final String message;

    PlayerErrorDialogRunnable(PlayerActivity activity, String message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.mContext);
        builder.setTitle("提示");
        builder.setMessage(this.message);
        builder.setPositiveButton("确认", new PlayerFinishDialogListener(this));
        AlertDialog dialog = builder.create();
        // Only outside touches are blocked. setCancelable is not called, so the back key can still
        // cancel the dialog without finishing the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
