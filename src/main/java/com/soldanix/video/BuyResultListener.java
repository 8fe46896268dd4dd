/*
 * Handles the server's reply to a video purchase. The reply is split into fields, and the first
 * field is a status code that picks a success dialog, a recharge dialog or a toast. The success
 * dialog's confirm button goes through ConfirmClickListener, which ends the buy screen with result
 * 273. The recharge button goes through RechargeClickListener, which opens the top-up screen.
 */
package com.soldanix.video;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

// 获取到购买视频的结果。是否购买成功。
class BuyResultListener implements NetworkRequester.ResponseCallback {
    final VideoBuyActivity activity;

    BuyResultListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // Re-enabled in both onSuccess and onError, so the buy button is never left disabled
        // after a reply.
        activity.setBuyButtonEnabled(true);
        if (!TextUtils.isEmpty(s)) {
            // The separator is a regular expression with the pipe escaped, so the literal text
            // "<|>" divides the fields.
            String[] value = ToolUtils.splitNonEmpty(s, "<\\|>");
            if (TextUtils.equals(value[0], "1")) {
                activity.loadOrderInfo();

                new AlertDialogBuilder(activity.mContext).build()
                        .setPositiveButton("确认", new ConfirmClickListener(this))
                        .setTitle("提示")
                        .setMessage("购买成功")
                        .show();
                MobclickAgent.onEvent(activity.mContext, "zfym_zfcg");
            } else {
                // Status -5 carries the message to show in value[1]. The dialog offers recharge or
                // cancel and does not finish the buy screen.
                if (TextUtils.equals(value[0], "-5")) {
                    // 可用资金不足
                    new AlertDialogBuilder(activity.mContext).build()
                            .setPositiveButton("充值", new RechargeClickListener(this))
                            .setNegativeButton("取消", null)
                            .setTitle("提示")
                            .setMessage(value[1])
                            .show();
                } else {
                    // 其他错误
                    activity.showToast(value[1]);
                    // 重新加载订单信息
                    activity.loadOrderInfo();
                }
            }
        }
    }

    @Override
    public void onError2(VolleyError networkError) {
        activity.setBuyButtonEnabled(true);
    }
}
