/*
 * Resumes the live stream from the play button. It passes videoParams fields 2 to 5 and the
 * session user's name to liveVideoManager.setLiveParams, then calls resumeLive.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PlayClickListener implements View.OnClickListener {
  final LiveRoomTabActivity activity;
  final String[] data;

  PlayClickListener(LiveRoomTabActivity activity, String[] data) {
    this.activity = activity;
    this.data = data;
  }

  @Override public void onClick(View view) {
    // The guard tests the captured data array; with fewer than six fields it toasts a playback
    // error and leaves the stream alone.
    if (data.length < 6) {
      ToastUtil.showShortToast(activity.mContext, "播放错误");
    } else {
      activity.liveVideoManager.setLiveParams(activity.videoParams[2], activity.videoParams[3], "", "",
          AppSession.getInstance().getUser().getName(),
          activity.videoParams[4], activity.videoParams[5]);
      activity.liveVideoManager.resumeLive();
    }
  }
}
