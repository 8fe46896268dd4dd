/*
 * Opens HelpActivity with an empty string and the strategy index URL; the URL is built from
 * ApiUrls.host on each click, so a changed host is picked up.
 */
package com.soldanix.tzgd;

import android.view.View;

import com.soldanix.other.HelpActivity;

class TzgdContentHelpClickListener implements View.OnClickListener {

    final TzgdContentActivity activity;

    TzgdContentHelpClickListener(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HelpActivity.launch(activity, "", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/index.php?r=strategy%2Findex%2Fall");
    }
}
