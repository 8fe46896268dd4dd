/*
 * Recharge button of the insufficient-balance alert from YjbPayCallback. It opens ChongzhiActivity
 * from the dialog's activity, then closes the pay dialog.
 */
package com.soldanix.action;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class PayRechargeListener implements View.OnClickListener
{
    final YjbPayCallback owner;

    PayRechargeListener(YjbPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent localIntent = new Intent(owner.owner.context, ChongzhiActivity.class);
        owner.owner.app.startActivity(localIntent);
        // Closing through cancel also calls cancle on the app's data request while the dialog is
        // still showing.
        owner.owner.cancel();
    }
}
