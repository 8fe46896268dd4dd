/*
 * Tapping the video shows or hides the playback toolbar, the share area, the custom image and the
 * back control together. The toolbar's current visibility decides which way all four go, so they
 * stay in step.
 */
package com.soldanix.video;

import android.view.View;

// 点击视频播放界面。切换播放按钮的可见性
class ToolbarToggleListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    ToolbarToggleListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.relToolbar.getVisibility() == View.VISIBLE) {
            activity.relToolbar.setVisibility(View.GONE);
            activity.lvShare.setVisibility(View.GONE);
            activity.getCustomImg().setVisibility(View.GONE);
            activity.hideBack();
        } else {
            activity.lvShare.setVisibility(View.VISIBLE);
            activity.relToolbar.setVisibility(View.VISIBLE);
            activity.getCustomImg().setVisibility(View.VISIBLE);
            activity.showBack();
        }
    }
}
