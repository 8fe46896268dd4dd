package com.soldanix.video;

import com.soldanix.action.RequestCallback;
import com.soldanix.simulatetrade.utils.ToolUtils;

class VideoPlayDataListener implements RequestCallback.ResultListener {
    final VideoPlayActivity activity;

    VideoPlayDataListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        // The reply is the follow state as one integer; 1 hides the follow button.
        activity.showFollowState(ToolUtils.parseInt(s));
    }
}
