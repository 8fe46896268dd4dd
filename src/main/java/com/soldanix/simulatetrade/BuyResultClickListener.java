/*
 * Acts on the outcome code that BuyRequestCallback stored in selectedPosition: code 2 opens
 * RevokeActivity and code 1 opens MncgActivity, and in both cases the buy screen finishes.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class BuyResultClickListener implements View.OnClickListener {

    final BuyActivity activity;

    BuyResultClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any code other than 1 or 2 does nothing, and the buy screen stays open.
        if (activity.selectedPosition == 2) {
            Intent intent = new Intent(activity, RevokeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
        else if (activity.selectedPosition == 1) {
            Intent intent = new Intent(activity, MncgActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // The broadcast is sent only on the code 1 path, after MncgActivity is started and
            // before the buy screen finishes.
            activity.sendBroadcast(new Intent("Action_ShowTiShi_MncgActivity"));
            activity.finish();
        }
    }
}
