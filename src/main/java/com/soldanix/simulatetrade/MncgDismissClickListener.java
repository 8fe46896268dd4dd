/*
 * Hides MncgActivity's tip layout by setting it GONE, which also removes the space it took.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class MncgDismissClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgDismissClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipLayout.setVisibility(View.GONE);
    }
}
