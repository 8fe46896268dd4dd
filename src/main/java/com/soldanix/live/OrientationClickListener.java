/*
 * Toggles the live room between portrait and full-screen landscape, but only once liveVideoManager
 * reports joined; otherwise a click does nothing. Each branch sets the requested orientation,
 * content visibility, full-screen window flags and the player's screen mode.
 */
package com.soldanix.live;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
  final LiveRoomTabActivity activity;

  OrientationClickListener(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.liveVideoManager.joined) {
      int orientation = activity.getRequestedOrientation();
      // Any orientation other than the two portrait constants, including unspecified, is treated
      // as landscape and switches back to sensor portrait.
      if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
          || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.setContentVisible(true);
        activity.setFullScreenFlags(true);
        activity.videoPlayer.setFullScreen();
      } else {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        activity.setContentVisible(false);
        activity.setFullScreenFlags(false);
        activity.videoPlayer.setNormalScreen();
      }
    }
  }
}
