/*
 * Interprets the purchase reply for the ask-question activity. Status "1" stores the order id and
 * shows a confirmation dialog that runs AskQuestionSuccessDialogListener. Status "-5" shows the
 * server message with a button wired to AskQuestionRechargeListener, any other status shows the
 * message as a toast, and empty replies and network errors change nothing.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AskQuestionPayResultCallback implements NetworkRequester.ResponseCallback {

    final CattleManAskQuestionAndPayActivity activity;


    AskQuestionPayResultCallback(CattleManAskQuestionAndPayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        String[] groups = ToolUtils.splitNonEmpty(data, "<\\|>");
        if (TextUtils.equals(groups[0], "1")) {
            // The third field is the order id: "1<|>ok<|>A17" stores "A17", which the confirm
            // button later passes to the status screen.
            activity.orderId = groups[2];
            new AlertDialogBuilder(activity.mContext).build()
                    .setPositiveButton("确认", new AskQuestionSuccessDialogListener(this))
                    .setTitle("提示").setMessage("购买成功").show();
            MobclickAgent.onEvent(activity.mContext, "nrq_wg_gmcg_queren");
        } else if (groups[0].equals("-5")) {
            // not enough balance: offer to recharge
            new AlertDialogBuilder(activity.mContext).build()
                    .setPositiveButton("充值", new AskQuestionRechargeListener(this))
                    .setNegativeButton("取消", null)
                    .setTitle("提示").setMessage(groups[1]).show();
        } else {
            // Any other status carries its message in the second field.
            activity.showToast(groups[1]);
        }
    }


    @Override
    public void onError2(VolleyError error) {
    }
}
