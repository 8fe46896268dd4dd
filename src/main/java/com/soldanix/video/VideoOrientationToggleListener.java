/*
 * Toggles a CourseDetailsActivity on each click between a portrait small screen and a
 * sensor-landscape full screen. It chooses the branch by the orientation the activity last
 * requested, not by how the device is actually held.
 */
package com.soldanix.video;

import android.content.pm.ActivityInfo;
import android.view.View;

class VideoOrientationToggleListener implements View.OnClickListener {

	final CourseDetailsActivity activity;

	VideoOrientationToggleListener(CourseDetailsActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		// 如果是竖屏切换成大屏, 否则切换成小屏
		int orientation = activity.getRequestedOrientation();
		// Only portrait values count as small screen; any other value, unspecified included,
		// switches back to portrait.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
				orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ) {
			// 切换成大屏
			activity.setBarsVisible(true);
			// The return branch requests SENSOR_PORTRAIT, which counts as portrait in the check
			// above, so the next click expands the screen again and the toggle stays in step.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			activity.setFullscreenFlag(true);
			activity.courseView.setFullScreen();
		} else {
			// 切换成小屏
			activity.setRequestedOrientation(ActivityInfo
					.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			activity.setFullscreenFlag(false);
			activity.setBarsVisible(false);
			activity.courseView.setNormalScreen();
		}
	}
}
