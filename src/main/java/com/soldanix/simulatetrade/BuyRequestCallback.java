/*
 * Handles the reply to a buy request. It closes the progress dialog, reads rc and availmoney from
 * the JSON reply, and shows the message the activity maps rc to. It stores the parsed rc for
 * BuyResultClickListener, which branches on it.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BuyRequestCallback implements NetworkRequester.ResponseCallback {

    final BuyActivity activity;

    BuyRequestCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissProgress();
        // An empty or null reply skips parsing, so the dialog is closed and no message is shown.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String rc = json.getString("rc");
                String message = activity.getErrorMessage(rc);
                // For example, rc "2" stores 2, which makes the result button open RevokeActivity.
                activity.selectedPosition = ToolUtils.parseInt(rc);
                activity.showMessage(message);
                String availMoney = json.getString("availmoney");
                AppSession.getInstance().getMoney().setAvailableMoney(ToolUtils.parseFloat(availMoney));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
