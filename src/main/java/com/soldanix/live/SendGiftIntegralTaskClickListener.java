/*
 * Sends the user from the gift screen to the points task screen when the bound view is tapped.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.IntegralTaskActivity;

class SendGiftIntegralTaskClickListener implements View.OnClickListener {
    /**
     * The activity is both the Intent's context and the caller of startActivity.
     */
    final SendGiftActivity activity;

    SendGiftIntegralTaskClickListener(SendGiftActivity sendGiftActivity) {
        this.activity = sendGiftActivity;
    }

    @Override
    public void onClick(View view) {
        // Opens IntegralTaskActivity without finishing SendGiftActivity.
        this.activity.startActivity(new Intent(this.activity, IntegralTaskActivity.class));
    }
}
