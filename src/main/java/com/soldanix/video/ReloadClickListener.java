/*
 * Click handler whose only action is to open the activity's share dialog.
 */
package com.soldanix.video;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final CourseDetailsActivity activity;

    ReloadClickListener(CourseDetailsActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
