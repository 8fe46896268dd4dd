/*
 * Click handler that ignores which view was tapped and always forwards the click to the activity's
 * sendReward method.
 */
package com.soldanix.tzgd;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final TzgdContentActivity activity;

    ActionClickListener(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendReward();
    }
}
