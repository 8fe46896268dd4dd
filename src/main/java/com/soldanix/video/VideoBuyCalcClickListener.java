/*
 * Click handler that starts payment by calling the activity's pay method.
 */
package com.soldanix.video;

import android.view.View;

class VideoBuyCalcClickListener implements View.OnClickListener {
    final VideoBuyActivity activity;

    VideoBuyCalcClickListener(VideoBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pay();
    }
}
