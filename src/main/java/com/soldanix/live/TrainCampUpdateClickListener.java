/*
 * Offers a one-item dialog to update the training camp, shown only when arrowLink is neither null
 * nor empty.
 */
package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.DialogBuilder;

class TrainCampUpdateClickListener implements View.OnClickListener {
    final TrainingCampFragment fragment;
    TrainCampUpdateClickListener(TrainingCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(fragment.arrowLink)) {
            // The dialog closes on back or an outside touch; choosing item 0 runs
            // UpdateHelpCallback, which opens arrowLink.
            new DialogBuilder(fragment.getActivity()).build().setCancelable(true).setCanceledOnTouchOutside(true)
                    .addItem("更新训练营", 0, new UpdateHelpCallback(this)).show();
        }
    }
}
