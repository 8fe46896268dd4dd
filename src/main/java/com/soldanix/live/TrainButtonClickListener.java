/*
 * Click handler that asks HuiFuTrainActivity to show its face dialog and does nothing else.
 */
package com.soldanix.live;

import android.view.View;

class TrainButtonClickListener implements View.OnClickListener {

    final HuiFuTrainActivity activity;

    TrainButtonClickListener(HuiFuTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFaceDialog();
    }
}
