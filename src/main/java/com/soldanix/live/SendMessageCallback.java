/*
 * Handles the reply to sending a private message. Both outcomes re-enable the send button and
 * dismiss the progress dialog. The reply is split on "<|>": status "1" reloads the messages,
 * clears the input and toasts field 1. "-6" offers a dialog leading to the points task page, and
 * any other status toasts field 1.
 */
package com.soldanix.live;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class SendMessageCallback implements NetworkRequester.ResponseCallback {
  final LivePrivateMsgFragment fragment;

  SendMessageCallback(LivePrivateMsgFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String response) {
    fragment.sendButton.setClickable(true);
    DialogUtils.dismissProgress();
    if (TextUtils.isEmpty(response)) {
      ToastUtil.showShortToast(fragment.getContext(), "发送失败");
    } else {
      String[] results = response.split("<\\|>");
      if (results[0].equals("1")) {
        // Resetting pageIndex before loadMessages makes LoadHistoryCallback replace the list, so
        // the sent message shows at the end.
        fragment.pageIndex = 1;
        fragment.loadMessages();
        fragment.inputEdit.setText("");
        ToastUtil.showShortToast(fragment.getContext(), results[1]);
      } else if (TextUtils.equals(results[0], "-6")) {
        new AlertDialogBuilder(fragment.getContext()).build()
            .setMessage("\n积分不足,请赚取积分\n")
            .setPositiveButton("确认", new IntegralTaskClickListener(this))
            .setNegativeButton("取消", null)
            .show();
      } else {
        ToastUtil.showShortToast(fragment.getContext(), results[1]);
      }
    }
  }

  @Override
  public void onError2(com.android.volley.VolleyError error) {
    DialogUtils.dismissProgress();
    fragment.sendButton.setClickable(true);
  }
}
