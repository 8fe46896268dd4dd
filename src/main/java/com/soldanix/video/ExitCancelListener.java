/*
 * Negative button of the exit confirmation; it only dismisses the dialog, leaving the live session
 * and activity running.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final CourseLiveView owner;

    ExitCancelListener(CourseLiveView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
