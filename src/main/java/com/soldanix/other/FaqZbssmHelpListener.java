/*
 * On the FAQ screen, a click opens the help screen at the zbssm.html page of the configured host.
 * The address goes in a bundle under urlid.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FaqZbssmHelpListener implements View.OnClickListener {
    FaqZbssmHelpListener(FAQActivity faqactivity) {
		super();
		activity = faqactivity;
	}
	final FAQActivity activity;
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        intent = new Intent(activity, HelpActivity.class);
        bundle = new Bundle();
        // This is the same urlid key the other help listeners use; only the page name differs.
        bundle.putString("urlid", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/zbssm.html");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
