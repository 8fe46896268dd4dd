package com.soldanix.video;

import com.soldanix.action.RequestCallback;
import com.soldanix.simulatetrade.utils.ToolUtils;

class VideoPlayDataListener implements RequestCallback.ResultListener {
    final VideoPlayActivity activity;

    VideoPlayDataListener(VideoPlayActivity videoplayactivity) {
        this.activity = videoplayactivity;
    }

    @Override
    public void onResult(String s) {
        // The whole reply is parsed as one integer into dangQianSiJiaYuLiu.
        activity.dangQianSiJiaYuLiu = ToolUtils.parseInt(s);
    }
}
