/*
 * Handles the server's reply to a reward request, which arrives as fields joined by "<|>". Both
 * outcomes hide the progress dialog first. Code 1 then refreshes and shows a toast, code -5 offers
 * a dialog leading to ChongzhiActivity, and any other code shows the server's message.
 */
package com.soldanix.tzgd;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 打赏请求回调
 */
class RewardRequestCallback implements NetworkRequester.ResponseCallback {
    final TzgdContentActivity activity;

    RewardRequestCallback(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        DialogUtils.dismissProgress();
        // The pipe is escaped in the pattern, so "-5<|>text" splits into ["-5", "text"]. ret[1] is
        // the message used by both the dialog and the fallback toast.
        String[] ret = ToolUtils.splitNonEmpty(s, "<\\|>");
        if (TextUtils.equals(ret[0], "1")) {
            activity.onRefresh();
            ToastUtil.showToastForDuration(activity, "打赏成功", 3000);
        } else if (TextUtils.equals(ret[0], "-5")) {
            new AlertDialogBuilder(activity).build()
                    .setTitle("提示")
                    .setMessage(ret[1])
                    .setPositiveButton("立即充值", new RewardRechargeClickListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            ToastUtil.showShortToast(activity, ret[1]);
        }
    }

    /**
     * A network error only hides the progress dialog and shows no message.
     */
    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
