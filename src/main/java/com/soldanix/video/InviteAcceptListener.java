/*
 * Accept button of the invite dialog; it opens the microphone through the live view's player, and
 * no ack is sent here.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class InviteAcceptListener implements DialogInterface.OnClickListener {
    final CourseLiveView owner;

    InviteAcceptListener(CourseLiveView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.setMicOpen(true);
    }
}
