/*
 * Click handler that only calls openQuestionOrLiveRoom on the user home activity, matching
 * ReloadClickListener and ReloadAltClickListener.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class ReloadSecondClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    ReloadSecondClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openQuestionOrLiveRoom();
    }
}
