/*
 * Calls the fragment's openCustomerService, then dismisses servicePopup if the fragment holds one.
 */
package com.soldanix.live;

import android.view.View;

class TrainCampDialogDismissListener implements View.OnClickListener {
    final TrainCampFragment fragment;

    TrainCampDialogDismissListener(TrainCampFragment fragment) {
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
