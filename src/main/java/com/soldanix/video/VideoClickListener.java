/*
 * Tap handler for the video surface that toggles the control bar the layout is currently using: a
 * visible bar is hidden and a hidden one is shown.
 */
package com.soldanix.video;

import android.view.View;

class VideoClickListener implements View.OnClickListener {

    final VideoPlayerLayout owner;

    VideoClickListener(VideoPlayerLayout _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        // The visibility of the current bar decides the argument; a visible bar yields false,
        // which hides it.
        if (owner.isVideoMode) {
            // 视频模式
            owner.setVideoControls(owner.videoBarLayout.getVisibility() != View.VISIBLE);
        } else {
            // 直播模式
            owner.setLiveControls(owner.liveBarLayout.getVisibility() != View.VISIBLE);
        }
    }
}
