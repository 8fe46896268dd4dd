/*
 * Opens the help page for already bought products when its view is clicked, passing the activity,
 * an empty title and the help URL held in ApiUrls.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;

class AlreadyBoughtHelpClickListener implements View.OnClickListener {
    
    final AlreadyBoughtProductActivity activity;
    
    AlreadyBoughtHelpClickListener(AlreadyBoughtProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        String url = ApiUrls.alreadyBoughtHelpUrl;
        HelpActivity.launch(activity, "", url);
    }
}
