/*
 * Click handler that finishes the owning edit activity when its view is clicked.
 */
package com.soldanix.bbs;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final EditActivity activity;

    FinishActivityListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
