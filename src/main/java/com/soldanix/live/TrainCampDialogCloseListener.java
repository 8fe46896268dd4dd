/*
 * Opens customer service through the fragment, then dismisses the fragment's service popup when
 * that field is not null.
 */
package com.soldanix.live;

import android.view.View;

class TrainCampDialogCloseListener implements View.OnClickListener {
    final TrainCampFragment fragment;

    TrainCampDialogCloseListener(TrainCampFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCustomerService();
        if (fragment.servicePopup != null) {
            fragment.servicePopup.dismiss();
        }
    }
}
