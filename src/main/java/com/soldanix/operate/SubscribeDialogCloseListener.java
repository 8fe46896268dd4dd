/*
 * Click handler that dismisses the subscribe activity's dialog whenever its view is tapped.
 */
package com.soldanix.operate;

import android.view.View;

class SubscribeDialogCloseListener implements View.OnClickListener {
    final SubscribeActivity activity;

    SubscribeDialogCloseListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
