package com.soldanix.video;

import android.view.View;
import android.widget.RelativeLayout;

import com.soldanix.simulatetrade.R;

class FullscreenToggleListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    FullscreenToggleListener(VideoPlayActivity videoplayactivity) {
        this.activity = videoplayactivity;
    }

    @Override
    public void onClick(View view) {
        int i = activity.getRequestedOrientation();
        // 7 and 1 are the sensor-portrait and portrait orientations. Every other value takes the
        // restore branch.
        if (i == 7 || i == 1) {
            activity.setFullScreen(true);
            activity.setRequestedOrientation(6);
            // 8 is GONE and -1 is MATCH_PARENT, so the list hides and the video fills the height.
            activity.xlv.setVisibility(8);
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) activity.videoviewLayout.getLayoutParams();
            layoutparams.height = -1;
            activity.videoviewLayout.setLayoutParams(layoutparams);
            activity.fullScreenButton.setImageResource(R.drawable.ic_suoxiao);
        } else {
            activity.setRequestedOrientation(7);
            activity.xlv.setVisibility(0);
            RelativeLayout.LayoutParams layoutparams1 = (RelativeLayout.LayoutParams) activity.videoviewLayout.getLayoutParams();
            // Restores a 16:9 box. A width of 1080 gives 1080/16*9 = 607.5, truncated to 607.
            layoutparams1.height = (int) ((activity.screenWidth / 16F) * 9F);
            activity.videoviewLayout.setLayoutParams(layoutparams1);
            activity.fullScreenButton.setImageResource(R.drawable.ic_quanping);
            activity.setFullScreen(false);
        }
    }
}
