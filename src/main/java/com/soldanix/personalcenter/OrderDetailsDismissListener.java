/*
 * Reloads OrderDetailsActivity's details through loadDetails whenever the dialog it is attached to
 * is dismissed, however the dismissal happens.
 */
package com.soldanix.personalcenter;

import android.content.DialogInterface;

class OrderDetailsDismissListener implements DialogInterface.OnDismissListener {
    final OrderDetailsActivity activity;

    OrderDetailsDismissListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.loadDetails();
    }
}
