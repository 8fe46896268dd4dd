/*
 * Button of the unverified-phone dialog built by LiveOnlineAuthCallback. It opens
 * ApprovePhoneActivity from that callback's fragment and ignores the button index passed in.
 */
package com.soldanix.live;

import android.content.DialogInterface;
import android.content.Intent;

import com.soldanix.personalcenter.ApprovePhoneActivity;

class LiveOnlineApprovePhoneListener implements DialogInterface.OnClickListener {
    final LiveOnlineAuthCallback listener;

    LiveOnlineApprovePhoneListener(LiveOnlineAuthCallback liveOnlineAuthCallback) {
        this.listener = liveOnlineAuthCallback;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        this.listener.fragment.startActivity(new Intent(this.listener.fragment.getContext(), ApprovePhoneActivity.class));
    }
}
