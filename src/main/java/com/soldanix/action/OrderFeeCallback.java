/*
 * Handles the fee reply requested by PayDialog.requestFeeInfo. It splits the '<|>'-separated text
 * and shows the wx and zfb fee percentages. It stores each channel's grossed-up amount in the
 * dialog and only then re-enables the pay button. A status other than "1" shows the reply's
 * message as a toast and leaves the button disabled.
 */
package com.soldanix.action;

import android.text.TextUtils;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class OrderFeeCallback implements NetworkRequester.ResponseCallback
{
    final PayDialog owner;

    OrderFeeCallback(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response)
    {
        // The progress from requestFeeInfo is dismissed on every reply, including an empty one.
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response))
        {
            // split takes a regex, so the pipe is escaped. Index 0 is the status, and 2 and 3 are
            // the wx and zfb fee percentages. On failure, index 1 is the text shown.
            String[] list = response.split("<\\|>");
            if (list[0].equals("1"))
            {
                float feeWx = com.soldanix.simulatetrade.utils.ToolUtils.parseFloat(list[2]);
                float feeAli = com.soldanix.simulatetrade.utils.ToolUtils.parseFloat(list[3]);
                // A zero or negative fee leaves the label's layout text as it is.
                if (feeWx > 0.0F) {
                    owner.wxFeeText.setText(list[2] + "%手续费");
                }
                if (feeAli > 0.0F) {
                    owner.zfbFeeText.setText(list[3] + "%手续费");
                }
                // amount grossed up by the channel fee percentage, rounded up to whole cents
                int feeWxFen = (int)Math.ceil(com.soldanix.simulatetrade.utils.ToolUtils.parseFloat(owner.amount) * 100.0F / (1.0F - feeWx / 100.0F));
                double feeAliYuan = Math.ceil(com.soldanix.simulatetrade.utils.ToolUtils.parseFloat(owner.amount) * 100.0F / (1.0F - feeAli / 100.0F)) / 100.0D;

                // Example: amount "10" with a 0.6 fee gives 1000 / 0.994 ≈ 1006.04, rounded up to
                // 1007. So wxPayAmount is "1007" in cents, while zfbPayAmount is "10.07" in yuan.
                owner.wxPayAmount = String.valueOf(feeWxFen);
                owner.zfbPayAmount = String.valueOf(feeAliYuan);

                // Only a successful fee reply turns the pay button back on.
                owner.setPayEnabled(true);
            }
            else
            {
                ToastUtil.showShortToast(owner.context, list[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error)
    {
        // On a network error the button stays disabled, as requestFeeInfo left it.
        DialogUtils.dismissProgress();
    }
}
