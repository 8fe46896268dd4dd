package com.soldanix.push;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;

/**
 * Shows or hides PushSettingActivity.notifyLayout according to a server reply. An empty reply, a
 * status other than "1", or an error leaves the layout unchanged.
 */
class SwitchVisibilityCallback implements NetworkRequester.ResponseCallback {

    final PushSettingActivity activity;

    SwitchVisibilityCallback(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {
        AppLogger.debug("resData" + res);
        if (!TextUtils.isEmpty(res)) {
            String[] msg = res.split("<\\|>");

            // The length check guards the read of field 5, so a successful reply with five or
            // fewer fields is ignored.
            if (msg[0].equals("1") && msg.length > 5) {

                // Field 5 equal to "1" hides the layout with GONE, so it takes no space; any other
                // value shows it.
                if (TextUtils.equals(msg[5], "1")) {
                    activity.notifyLayout.setVisibility(View.GONE);
                } else {
                    activity.notifyLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void onError2(VolleyError volleyError2) {

    }
}
