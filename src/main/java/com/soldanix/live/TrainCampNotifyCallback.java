/*
 * Shows or hides the activity's notify header based on a status reply. Empty replies, failure
 * statuses and network errors leave the header unchanged.
 */
package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;

class TrainCampNotifyCallback implements NetworkRequester.ResponseCallback {
    final TrainCampActivity activity;

    TrainCampNotifyCallback(TrainCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resData) {
        AppLogger.debug("resData" + resData);
        if (TextUtils.isEmpty(resData))
            return;
        String[] data = resData.split("<\\|>");
        if (data[0].equals("1")) {

            // Field 5 is read only when it exists: "1" hides the header, and any other value shows
            // it. A reply with five or fewer fields changes nothing.
            if (data.length > 5) {
                if (TextUtils.equals(data[5], "1")) {
                    activity.notify_header.setVisibility(View.GONE);
                } else {
                    activity.notify_header.setVisibility(View.VISIBLE);
                }


            }

        }
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
