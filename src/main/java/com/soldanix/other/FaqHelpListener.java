/*
 * On the FAQ screen, a click opens the help screen at the help root of the configured host. The
 * address goes in a bundle under the key urlid.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class FaqHelpListener implements View.OnClickListener {
    FaqHelpListener(FAQActivity faqactivity) {
		super();
		activity = faqactivity;
	}
	final FAQActivity activity;
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        intent = new Intent(activity, HelpActivity.class);
        bundle = new Bundle();
        bundle.putString("urlid", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/");
        intent.putExtras(bundle);
        // setFlags replaces any flags the intent already had, so CLEAR_TOP is the only flag set.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
