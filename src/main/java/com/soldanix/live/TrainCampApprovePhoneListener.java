/*
 * Positive button of the "未认证手机号" dialog raised by the train camp send callback. It opens
 * ApprovePhoneActivity from the fragment and does not check the which argument.
 */
package com.soldanix.live;

import android.content.DialogInterface;
import android.content.Intent;

import com.soldanix.personalcenter.ApprovePhoneActivity;

class TrainCampApprovePhoneListener implements DialogInterface.OnClickListener {
    final TrainCampSendCallback parent;

    TrainCampApprovePhoneListener(TrainCampSendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.fragment
                .startActivity(new Intent(parent.fragment
                        .getHostContext(),
                        ApprovePhoneActivity.class));
    }
}
