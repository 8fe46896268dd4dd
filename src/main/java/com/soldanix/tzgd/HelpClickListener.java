/*
 * Opens HelpActivity on the app-h5.html page of ApiUrls.host, passing an empty string as the
 * second argument.
 */
package com.soldanix.tzgd;

import android.view.View;

import com.soldanix.other.HelpActivity;

class HelpClickListener implements View.OnClickListener {
    final TzgdContentActivity activity;

    HelpClickListener(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HelpActivity.launch(activity, "", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/app-h5.html");
    }
}
