/*
 * Click handler that only calls openQuestionOrLiveRoom on the user home activity, the same as
 * ReloadAltClickListener.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    ReloadClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openQuestionOrLiveRoom();
    }
}
