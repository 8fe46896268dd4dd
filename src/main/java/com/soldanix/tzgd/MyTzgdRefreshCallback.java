/*
 * Handles the reply to a request made from MyTzgdActivity. The progress dialog closes either way,
 * and any success calls the activity's onRefresh whatever the response text holds; an error only
 * closes the dialog.
 */
package com.soldanix.tzgd;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;

class MyTzgdRefreshCallback implements NetworkRequester.ResponseCallback {

    final MyTzgdActivity activity;

    MyTzgdRefreshCallback(MyTzgdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        DialogUtils.dismissProgress();
        activity.onRefresh();
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
