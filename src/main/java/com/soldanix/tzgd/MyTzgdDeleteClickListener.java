/*
 * Forwards a delete-button click to MyTzgdActivity.deleteSelected; the activity holds the
 * selection state and this listener holds none.
 */
package com.soldanix.tzgd;

import android.view.View;

class MyTzgdDeleteClickListener implements View.OnClickListener {
    final MyTzgdActivity activity;

    MyTzgdDeleteClickListener(MyTzgdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteSelected();
    }
}
