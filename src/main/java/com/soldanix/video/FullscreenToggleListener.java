/*
 * Toggles the video between two layouts. In portrait the player sits above the list at a 16:9
 * height; in landscape full screen the list is hidden and the player fills its parent. The current
 * requested orientation decides the direction, and the button icon swaps to match.
 */
package com.soldanix.video;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.soldanix.simulatetrade.R;

class FullscreenToggleListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    FullscreenToggleListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int orientation = activity.getRequestedOrientation();
        // Every orientation other than the two portrait ones takes the restore branch.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Full-screen mode is set before the orientation changes; on the way back it is
            // cleared last, after the layout has been restored.
            activity.setFullScreen(true);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // The list hides and the video fills the height.
            activity.xlv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) activity.videoviewLayout.getLayoutParams();
            layoutparams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            activity.videoviewLayout.setLayoutParams(layoutparams);
            activity.fullScreenButton.setImageResource(R.drawable.ic_suoxiao);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            activity.xlv.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutparams1 = (RelativeLayout.LayoutParams) activity.videoviewLayout.getLayoutParams();
            // The height is the screen width times 9/16, so a 1080-pixel width gives 1080 / 16 * 9
            // = 607.5, truncated to 607.
            layoutparams1.height = (int) ((activity.screenWidth / 16F) * 9F);
            activity.videoviewLayout.setLayoutParams(layoutparams1);
            activity.fullScreenButton.setImageResource(R.drawable.ic_quanping);
            activity.setFullScreen(false);
        }
    }
}
