/*
 * Ends the gift screen with result code 2 and a true "sendgift" extra, setting exitedByUser before
 * calling finish.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class SendGiftDoneListener implements View.OnClickListener {
    final SendGiftActivity activity;

    SendGiftDoneListener(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("sendgift", true);
        activity.setResult(2, i);
        activity.exitedByUser = true;
        activity.finish();
    }
}
