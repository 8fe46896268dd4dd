/*
 * On the FAQ screen, a click opens the help screen at the yjb.html page of the configured host.
 * The address goes in a bundle under urlid.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FaqYjbHelpListener implements View.OnClickListener {
    FaqYjbHelpListener(FAQActivity faqactivity) {
		super();
		activity = faqactivity;
	}
	final FAQActivity activity;
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        intent = new Intent(activity, HelpActivity.class);
        bundle = new Bundle();
        // The help screen reads the full address from urlid, so the host and path are joined here
        // with an http scheme.
        bundle.putString("urlid", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/yjb.html");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
