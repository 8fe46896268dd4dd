/*
 * On the FAQ screen, a click opens the issue screen with no extras attached. An existing issue
 * screen in the task is brought forward.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class FaqIssueListener implements View.OnClickListener {
    FaqIssueListener(FAQActivity faqactivity) {
		super();
		activity = faqactivity;
	}

	/**
	 * The FAQ activity that owns the button; it serves as the context for the launch.
	 */
	final FAQActivity activity;
    public void onClick(View view) {
        Intent intent;
        intent = new Intent(activity, IssueActivity.class);
        // addFlags keeps any flags already set.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
