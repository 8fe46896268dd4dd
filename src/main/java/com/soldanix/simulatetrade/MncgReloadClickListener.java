/*
 * Passes the click straight to MncgActivity.toggleDetail, which holds all the work for this
 * button.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class MncgReloadClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgReloadClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleDetail();
    }
}
