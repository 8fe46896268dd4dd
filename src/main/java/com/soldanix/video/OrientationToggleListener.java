/*
 * Switches CourseDetailsActivity between portrait and landscape on each click. The requested
 * orientation, bar visibility, the fullscreen flag and the course view's screen mode are always
 * changed together, so they stay in step.
 */
package com.soldanix.video;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleListener implements View.OnClickListener {
    final CourseDetailsActivity activity;

    OrientationToggleListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int orientation = this.activity.getRequestedOrientation();
        // Only the two portrait orientations count as portrait; any other value,
        // including unspecified, switches to portrait and normal screen.
        if ((orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) && (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            this.activity.setBarsVisible(false);
            this.activity.setFullscreenFlag(false);
            this.activity.courseView.setNormalScreen();
            return;
        }
        // From a portrait request it moves to sensor landscape, passing true to both setters and
        // putting the course view into full screen, which mirrors the branch above.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        this.activity.setBarsVisible(true);
        this.activity.setFullscreenFlag(true);
        this.activity.courseView.setFullScreen();
    }
}
