/*
 * Confirm button of the kicked dialog; it dismisses the dialog and finishes the hosting activity,
 * the only way out since touching outside does nothing.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class KickedConfirmListener implements DialogInterface.OnClickListener {
    final CourseLiveView owner;

    KickedConfirmListener(CourseLiveView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.activity.finish();
    }
}
