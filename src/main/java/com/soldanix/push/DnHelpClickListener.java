/*
 * Click handler that opens HelpActivity from the settings activity it holds, passing an empty
 * title and the push help address taken from ApiUrls.pushHelpUrl.
 */
package com.soldanix.push;

import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;

class DnHelpClickListener implements View.OnClickListener {

    final PushSettingActivity activity;

    DnHelpClickListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String title = "";
        String item = ApiUrls.pushHelpUrl;

        HelpActivity.launch(activity,title, item);
    }
}
