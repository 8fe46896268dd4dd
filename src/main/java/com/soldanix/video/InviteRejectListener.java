/*
 * Reject button of the invite dialog; it keeps the microphone closed by calling setMicOpen with
 * false.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class InviteRejectListener implements DialogInterface.OnClickListener {
    final CourseLiveView owner;

    InviteRejectListener(CourseLiveView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.setMicOpen(false);
    }
}
