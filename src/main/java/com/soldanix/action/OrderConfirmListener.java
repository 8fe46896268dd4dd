/*
 * Positive button of the purchase-success alert from YjbOrderCallback. It closes the pay dialog.
 */
package com.soldanix.action;

import android.view.View;

class OrderConfirmListener implements View.OnClickListener
{
    final YjbOrderCallback owner;

    OrderConfirmListener(YjbOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // owner.owner is the PayDialog behind the callback; cancel dismisses it only if it is
        // still showing.
        owner.owner.cancel();
    }
}
