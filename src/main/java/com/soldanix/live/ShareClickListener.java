/*
 * Builds a RequestCallback from the activity's data request and anchorUid and sends it at once.
 * ShareResultCallback handles the result.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.RequestCallback;

class ShareClickListener implements View.OnClickListener {
  final LiveRoomTabActivity activity;

  ShareClickListener(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    RequestCallback callback = new RequestCallback(
            activity.mContext, activity.getDataRequest(), activity.anchorUid,
            new ShareResultCallback(this));
    callback.sendRequest();
  }
}
