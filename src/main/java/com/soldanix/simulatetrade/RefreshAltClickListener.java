/*
 * Click handler that only calls openTzgdOther on the user home activity; RefreshClickListener does
 * exactly the same.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class RefreshAltClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    RefreshAltClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openTzgdOther();
    }
}
