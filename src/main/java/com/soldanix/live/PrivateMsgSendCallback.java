/*
 * Handles the reply to a private message send. Status "1" resets to page 1, reloads the
 * conversation and clears the input. Status "-6" opens a dialog that leads to the integral task
 * screen, and any other status shows field 1 as a toast. On success and on error, the send button
 * is made clickable again.
 */
package com.soldanix.live;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PrivateMsgSendCallback implements NetworkRequester.ResponseCallback {
    final SendPrivateMsgFragment fragment;

    PrivateMsgSendCallback(SendPrivateMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resData) {
        // The button is re-enabled before the reply is checked, so it recovers even when the reply
        // is empty.
        fragment.sendButton.setClickable(true);
        DialogUtils.dismissProgress();

        if (TextUtils.isEmpty(resData)) {
            ToastUtil.showShortToast(fragment.getHostContext(),
                    "发送失败");
            return;
        }

        String[] data = resData.split("<\\|>");
        if (data[0].equals("1")) {

            // pageNo is set back to 1 before requestMessages, so the load callback clears the list
            // and jumps to its last row.
            fragment.pageNo = 1;
            fragment.requestMessages();
            fragment.inputEdit.setText("");
            ToastUtil.showShortToast(fragment.getHostContext(),
                    data[1]);
        } else if (TextUtils.equals(data[0], "-6")) {
            new AlertDialogBuilder(fragment.getHostContext())
                    .build()
                    .setMessage("\n积分不足,请赚取积分\n")
                    .setPositiveButton("确认", new PrivateMsgIntegralTaskClickListener(this))
                    .setNegativeButton("取消", null).show();

        } else {
            ToastUtil.showShortToast(fragment.getHostContext(),
                    data[1]);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
        fragment.sendButton.setClickable(true);
    }
}
