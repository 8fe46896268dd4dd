/*
 * Click handler that only calls openQuestionOrLiveRoom on the user home activity, as
 * ReloadClickListener also does.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class ReloadAltClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    ReloadAltClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openQuestionOrLiveRoom();
    }
}
