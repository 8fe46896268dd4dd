/*
 * Handles the positive button of the unverified-phone dialog raised by TrainReplyCallback. It
 * starts ApprovePhoneActivity from that callback's HuiFuTrainActivity so the user can verify a
 * phone number.
 */
package com.soldanix.live;

import android.content.DialogInterface;
import android.content.Intent;

import com.soldanix.personalcenter.ApprovePhoneActivity;

class TrainApprovePhoneListener implements DialogInterface.OnClickListener {
    
    final TrainReplyCallback parent;
    
    TrainApprovePhoneListener(TrainReplyCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(parent.activity, ApprovePhoneActivity.class);
        parent.activity.startActivity(intent);
    }
}
