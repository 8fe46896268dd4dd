/*
 * Handles the reply to a support request on an opinion, whose body is a bare integer. A positive
 * value is the new support count, shown with the liked drawable. -1 and -2 get their own messages,
 * and zero or other negatives toast the raw code. An empty body or any exception toasts a failure,
 * and network errors are ignored.
 */
package com.soldanix.live;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class OpinionSupportCallback implements NetworkRequester.ResponseCallback {
  final LiveOpinionFragment fragment;

  OpinionSupportCallback(LiveOpinionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String response) {
    try {
      if (TextUtils.isEmpty(response)) {
        ToolUtils.showToast(fragment.getActivity(), "操作失败");
      } else {
        int result = ToolUtils.parseInt(response);
        if (result > 0) {
          ToolUtils.showToast(fragment.getActivity(), "感谢您的支持");
          fragment.tvLiveOpinionSupport.setText(result + "");
          // setCompoundDrawables draws nothing unless likeOnDrawable already has its bounds set.
          fragment.tvLiveOpinionSupport.setCompoundDrawables(fragment.likeOnDrawable, null, null,
              null);
        } else if (result == -1) {
          ToolUtils.showToast(fragment.getActivity(), "今天已经支持过了");
        } else if (result == -2) {
          ToolUtils.showToast(fragment.getActivity(), "操作失败,稍后重试");
        } else {
          ToolUtils.showToast(fragment.getActivity(), "操作失败:" + result);
        }
      }
    } catch (Exception e) {
      ToolUtils.showToast(fragment.getActivity(), "操作失败:" + response);
      e.printStackTrace();
    }
  }

  @Override
  public void onError2(com.android.volley.VolleyError error) {

  }
}
