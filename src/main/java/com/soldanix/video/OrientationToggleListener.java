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
            this.activity.setBarsVisible(false);
            this.activity.setFullscreenFlag(false);
            this.activity.courseView.setNormalScreen();
            return;
        }
        // The portrait branch goes to sensor landscape; both branches pass matching flags to the
        // two helpers.
        this.activity.setRequestedOrientation(6);
        this.activity.setBarsVisible(true);
        this.activity.setFullscreenFlag(true);
        this.activity.courseView.setFullScreen();
    }
}
