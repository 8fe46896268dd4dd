/*
 * Opens a private-message screen addressed to a fixed customer-service account from settings.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.live.PrivateMessageActivity;

class CustomerServiceClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CustomerServiceClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(activity, PrivateMessageActivity.class);
        final Bundle b = new Bundle();
        // The receiver id and display name are fixed, so every click opens the same conversation.
        // CLEAR_TOP drops any screens above an existing one in the task.
        b.putInt("revuid", 556170);
        b.putString("name", "示例应用客服");
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
