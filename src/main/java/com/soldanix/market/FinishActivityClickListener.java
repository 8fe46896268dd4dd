/*
 * Closes QM_MainActivity when the view it is attached to is clicked, by calling finish on the
 * stored activity.
 */
package com.soldanix.market;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final QM_MainActivity activity;

    FinishActivityClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
