/*
 * Click handler that asks HuiFuHDActivity to show its face dialog and does nothing else.
 */
package com.soldanix.live;

import android.view.View;

class HuiFuHDButtonClickListener implements View.OnClickListener {

    final HuiFuHDActivity activity;

    HuiFuHDButtonClickListener(HuiFuHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFaceDialog();
    }
}
