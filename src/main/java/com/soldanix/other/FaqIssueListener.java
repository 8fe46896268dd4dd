package com.soldanix.other;

import android.content.Intent;
import android.view.View;

/**
 * Opens IssueActivity from the FAQ page.
 */
class FaqIssueListener implements View.OnClickListener {
    FaqIssueListener(FAQActivity faqactivity) {
		super();
		activity = faqactivity;
	}

	final FAQActivity activity;
    public void onClick(View view) {
        Intent intent;
        intent = new Intent(activity, IssueActivity.class);
        // addFlags keeps any flags already set; 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP.
        intent.addFlags(0x4000000);
        activity.startActivity(intent);
    }
}
