/*
 * Click handler that only calls openTzgdOther on the user home activity, the same as
 * RefreshAltClickListener.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    RefreshClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openTzgdOther();
    }
}
