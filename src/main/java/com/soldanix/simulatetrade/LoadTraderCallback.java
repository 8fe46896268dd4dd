/*
 * Hides TraderApplyActivity's loading indicator however the request ends. On success it hands a
 * non-null reply to updateApplyStateFor, which shows the application state.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

/** Reply of the bonus application state request ("|"-separated fields). */
class LoadTraderCallback implements NetworkRequester.ResponseCallback {
    final TraderApplyActivity activity;

    LoadTraderCallback(TraderApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loading.setVisibility(View.GONE);
        if (response != null) {
            TraderApplyActivity.updateApplyStateFor(activity, response);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        activity.loading.setVisibility(View.GONE);
    }
}
