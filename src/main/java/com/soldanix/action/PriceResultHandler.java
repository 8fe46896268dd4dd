/*
 * Handles a balance reply whose fields are separated by <|>. Status 1 means success: fields 3 and
 * 4 are parsed, stored in user preferences under yjb and djq, and passed to the BalanceLoader. Any
 * other status shows field 1 as a toast.
 */
package com.soldanix.action;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PriceResultHandler
        implements NetworkRequester.ResponseCallback {
    final BalanceLoader callback;
    final Context context;

    PriceResultHandler(BalanceLoader callback, Context activity) {
        this.callback = callback;
        this.context = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // Example: 1<|>ok<|>x<|>12.5<|>3 gives yjb 12.5 and djq 3.
            String[] result = response.split("<\\|>");
            if (result[0].equals("1")) {
                float yjb = 0, djq = 0;
                // On any exception, including a reply with fewer than five fields, both amounts
                // end up 0.
                try {
                    yjb = ToolUtils.parseFloat(result[3]);
                    djq = ToolUtils.parseFloat(result[4]);
                } catch (Exception e) {
                    yjb = 0;
                }
                // Stored before the callback runs, even when a failed parse left them at 0.
                PrefUtils.putUserData("yjb", (Object) yjb);
                PrefUtils.putUserData("djq", (Object) djq);
                callback.onBalanceUpdated(yjb, djq);

            } else {
                ToastUtil.showShortToast(context, result[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
