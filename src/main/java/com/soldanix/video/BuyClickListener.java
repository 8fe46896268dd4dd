/*
 * Handles the buy button of the locked train-camp dialog by starting the course purchase on the
 * owner's course list activity.
 */
package com.soldanix.video;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final TrainCampClickListener owner;

    BuyClickListener(TrainCampClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.buyCourse();
    }
}
