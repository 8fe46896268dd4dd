/*
 * Positive button of the exit confirmation; it dismisses the dialog first and then finishes the
 * activity that hosts the live view.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final CourseLiveView owner;

    ExitConfirmListener(CourseLiveView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.activity.finish();
    }
}
