/*
 * Starts the fragment's customer service action and afterwards dismisses its service popup,
 * skipping that step when the field is null.
 */
package com.soldanix.live;

import android.view.View;

class TrainCampDialogHideListener implements View.OnClickListener {
    final TrainCampFragment fragment;

    TrainCampDialogHideListener(TrainCampFragment fragment) {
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
