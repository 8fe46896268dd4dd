/*
 * Handles the reply to PayDialog.submitCoinPay. It dismisses the progress, then branches on the
 * status field: "1" marks the dialog paid, shows a success alert and logs an analytics event. "-5"
 * offers a recharge, and anything else shows the message as a toast. A network error shows a toast
 * and closes the dialog.
 */
package com.soldanix.action;

import android.text.TextUtils;

import com.soldanix.simulatetrade.utils.ToastUtil;

class YjbPayCallback implements NetworkRequester.ResponseCallback
{
    final PayDialog owner;

    YjbPayCallback(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response)
    {
        if (owner.progressDialog != null) {
            // Dismissed before parsing, so an empty reply also clears the progress.
            owner.progressDialog.dismiss();
        }
        if (!TextUtils.isEmpty(response))
        {
            // Index 0 is the status and index 1 the message shown for "-5" and other failures.
            String[] arrayOfString = response.split("<\\|>");
            if (arrayOfString[0].equals("1"))
            {
                // Set before the alert, so getPayStatus already reports true while it is showing.
                owner.payStatus = true;
                new AlertDialogBuilder(owner.context).build().setPositiveButton("确认", new PayConfirmListener(this)).setTitle("提示").setMessage("购买成功").show();
                com.umeng.analytics.MobclickAgent.onEvent(owner.context, "zfym_nrqzfcg");
            }
            else if (arrayOfString[0].equals("-5"))
            {
                // "-5" leads to a choice: recharge opens the recharge screen and closes the pay
                // dialog, while cancel leaves both dialogs open.
                new AlertDialogBuilder(owner.context).build().setPositiveButton("充值", new PayRechargeListener(this)).setNegativeButton("取消", null).setTitle("提示").setMessage(arrayOfString[1]).show();
            }
            else
            {
                ToastUtil.showShortToast(owner.context, arrayOfString[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error)
    {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        ToastUtil.showShortToast(owner.context, "网络错误");
        // On a network error the pay dialog is closed rather than left open for a retry.
        owner.cancel();
    }
}
