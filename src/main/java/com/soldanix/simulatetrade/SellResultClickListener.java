/*
 * Button on the sell result message. It reads selectedPosition, which comes from the reply's rc. A
 * value of 1 opens MncgActivity and 2 opens RevokeActivity, and both then finish SellActivity. Any
 * other value does nothing.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class SellResultClickListener implements View.OnClickListener {
    final SellActivity activity;

    SellResultClickListener(SellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPosition == 1) {
            Intent mncg = new Intent(activity, MncgActivity.class);
            mncg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(mncg);
            activity.finish();
        } else if (activity.selectedPosition == 2) {
            Intent revoke = new Intent(activity, RevokeActivity.class);
            revoke.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(revoke);
            activity.finish();
        }
    }
}
