/*
 * Reacts to the live view's show and hide events. On show it leaves video mode and hides the
 * player's video; on hide it asks the activity for its room-full dialog.
 */
package com.soldanix.live;

import com.soldanix.video.CourseLiveView;

class VideoPlayerCallback implements CourseLiveView.LiveViewCallback {
  final LiveRoomTabActivity activity;

  VideoPlayerCallback(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShow() {
    activity.isVideoMode = false;
    if (activity.videoPlayer != null) {
      activity.videoPlayer.setVideoVisible(false);
    }
  }

  @Override
  public void onHide() {
    activity.showRoomFullDialog();
  }
}
