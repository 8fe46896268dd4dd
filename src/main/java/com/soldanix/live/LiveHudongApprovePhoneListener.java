/*
 * Dialog button handler that opens ApprovePhoneActivity. The fragment of the
 * LiveHudongAuthResponseCallback that built the dialog serves as both context and launcher, and
 * the button index is ignored.
 */
package com.soldanix.live;

import android.content.DialogInterface;
import android.content.Intent;

import com.soldanix.personalcenter.ApprovePhoneActivity;

class LiveHudongApprovePhoneListener implements DialogInterface.OnClickListener {
    final LiveHudongAuthResponseCallback prompter;

    LiveHudongApprovePhoneListener(LiveHudongAuthResponseCallback liveHudongAuthResponseCallback) {
        this.prompter = liveHudongAuthResponseCallback;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        this.prompter.fragment.startActivity(new Intent(this.prompter.fragment.getContext(), ApprovePhoneActivity.class));
    }
}
