/*
 * Positive button of the success alert from YjbPayCallback. It closes the pay dialog through
 * PayDialog.cancel.
 */
package com.soldanix.action;

import android.view.View;

class PayConfirmListener implements View.OnClickListener
{
    final YjbPayCallback owner;

    PayConfirmListener(YjbPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.cancel();
    }
}
