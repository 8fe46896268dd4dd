/*
 * Opens HelpActivity from the train camp activity with an empty title and the help address from
 * ApiUrls, using the three-argument launch.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;

class TrainCampHelpClickListener implements View.OnClickListener {
    final TrainCampActivity activity;

    TrainCampHelpClickListener(TrainCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HelpActivity
                .launch(activity, "", ApiUrls.TRAIN_CAMP_HELP_URL);
    }
}
