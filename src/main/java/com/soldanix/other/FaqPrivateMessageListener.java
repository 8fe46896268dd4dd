/*
 * On the FAQ screen, a click opens the private message screen for one fixed recipient. The bundle
 * carries the recipient id under revuid and a fixed display name under name.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.live.PrivateMessageActivity;

class FaqPrivateMessageListener implements View.OnClickListener {
    final FAQActivity activity;

    FaqPrivateMessageListener(FAQActivity faqactivity) {
        super();
        this.activity = faqactivity;
    }

    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        intent = new Intent(activity, PrivateMessageActivity.class);
        bundle = new Bundle();
        // The recipient id is a constant, so every click opens the same conversation whatever the
        // user or screen state.
        bundle.putInt("revuid", 0x87C8A);
        bundle.putString("name", "\u793A\u4F8B\u5E73\u53F0\u5BA2\u670D");
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_CLEAR_TOP: an existing message screen in the task
        // is brought forward instead of stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
