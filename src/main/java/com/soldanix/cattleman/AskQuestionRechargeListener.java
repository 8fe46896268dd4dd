/*
 * Dialog button handler that opens ChongzhiActivity. It reaches the ask-question activity through
 * the owning AskQuestionPayResultCallback.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class AskQuestionRechargeListener implements View.OnClickListener {

    final AskQuestionPayResultCallback owner;


    AskQuestionRechargeListener(AskQuestionPayResultCallback owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.activity.startActivity(new Intent(owner.activity.mContext, ChongzhiActivity.class));
    }
}
