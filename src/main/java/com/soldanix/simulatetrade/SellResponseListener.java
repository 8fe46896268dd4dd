/*
 * Handles the sell order reply, a JSON object. rc is mapped to a message that is shown, its
 * numeric value is stored in selectedPosition, and availmoney updates the session's available
 * money.
 */
package com.soldanix.simulatetrade;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SellResponseListener implements NetworkRequester.ResponseCallback {
    final SellActivity activity;

    SellResponseListener(SellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                String rc = obj.getString("rc");
                // SellResultClickListener later reads selectedPosition: 1 opens MncgActivity and 2
                // opens RevokeActivity.
                String msg = activity.mapErrorCode(rc);
                activity.selectedPosition = ToolUtils.parseInt(rc);
                activity.showMessage(msg);
                // A missing availmoney key throws only after the message is shown. The session
                // money then stays unchanged and the exception is printed.
                String m = obj.getString("availmoney");
                AppSession.getInstance().getMoney().setAvailableMoney(ToolUtils.parseFloat(m));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
