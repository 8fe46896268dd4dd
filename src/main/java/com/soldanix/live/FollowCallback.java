/*
 * Handles the reply to a follow or unfollow request for the room's anchor. The reply is split on
 * "<|>". Status "1" means success: field 3 ("1" for following) sets roomInfo.isFollow and
 * canFollowAnchor, then a toast and the follow button text reflect the new state. Any other status
 * toasts field 1 as the server message. The progress dialog is dismissed on success and on error,
 * and an empty reply changes nothing else.
 */
package com.soldanix.live;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class FollowCallback implements NetworkRequester.ResponseCallback {
  final LiveRoomTabActivity activity;

  FollowCallback(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String result) {
    DialogUtils.dismissProgress();
    if (!TextUtils.isEmpty(result)) {
      String[] action = result.split("<\\|>");
      if (action[0].equals("1")) {
        activity.roomInfo.isFollow = action[3].equals("1");
        // leaving asks to follow only while the user does not (as the room record's field 17)
        activity.canFollowAnchor = !activity.roomInfo.isFollow;
        if (activity.roomInfo.isFollow) {
          ToastUtil.showShortToast(activity.mContext, "关注成功");
          activity.tvLiveFollow.setText("已关注");
          // After a follow, the title falls back to a fixed label when the room has no name.
          if (activity.roomInfo != null && !TextUtils.isEmpty(activity.roomInfo.name)) {
            activity.setTitleText(activity.roomInfo.name);
          } else {
            activity.setTitleText("直播室");
          }
        } else {
          ToastUtil.showShortToast(activity.mContext, "取消成功");
          activity.tvLiveFollow.setText("+ 关注");
        }
      } else {
        ToastUtil.showShortToast(activity.mContext, action[1]);
      }
    }
  }

  @Override
  public void onError2(com.android.volley.VolleyError error) {
    DialogUtils.dismissProgress();
  }
}
