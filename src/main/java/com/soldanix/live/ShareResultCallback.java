/*
 * Result of the request sent by ShareClickListener. It ignores the result text, toasts a success
 * message and finishes the room. As BackClickListener does, it first opens HomeActivity when the
 * room came from a notification.
 */
package com.soldanix.live;

import android.content.Intent;

import com.soldanix.action.RequestCallback;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ShareResultCallback implements RequestCallback.ResultListener {
  final ShareClickListener holder;

  ShareResultCallback(ShareClickListener holder) {
    this.holder = holder;
  }

  @Override
  public void onResult(String result) {
    ToastUtil.showShortToast(holder.activity.mContext, "关注成功");
    if (holder.activity.fromNotify) {
      holder.activity.startActivity(new Intent(holder.activity.mContext, HomeActivity.class));
    }
    holder.activity.finish();
  }
}
