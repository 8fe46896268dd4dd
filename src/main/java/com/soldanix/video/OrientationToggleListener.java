package com.soldanix.video;

import android.view.View;

class OrientationToggleListener implements View.OnClickListener {
    final CourseDetailsActivity activity;

    OrientationToggleListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int orientation = this.activity.getRequestedOrientation();
        // Requested orientations 1 and 7 are the ActivityInfo portrait values; any other value,
        // including unspecified, switches to portrait and normal screen.
        if ((orientation != 7) && (orientation != 1)) {
            this.activity.setRequestedOrientation(7);
            CourseDetailsActivity.access$4300(this.activity, false);
            CourseDetailsActivity.access$4900(this.activity, false);
            this.activity.courseView.setNormalScreen();
            return;
        }
        // The portrait branch goes to sensor landscape; both branches pass matching flags to the
        // two helpers.
        this.activity.setRequestedOrientation(6);
        CourseDetailsActivity.access$4300(this.activity, true);
        CourseDetailsActivity.access$4900(this.activity, true);
        this.activity.courseView.setFullScreen();
    }
}
