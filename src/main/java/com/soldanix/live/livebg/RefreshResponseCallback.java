/*
 * Handles a reply to a request made from the tab activity. The progress dialog is dismissed on
 * both success and error. When the status part is not "1", part 1 is shown as a toast. Any
 * non-empty reply then makes the activity reload push settings through requestPushSet.
 */
package com.soldanix.live.livebg;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class RefreshResponseCallback implements NetworkRequester.ResponseCallback {
    final LiveBgTabActivity activity;

    RefreshResponseCallback(LiveBgTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String paramString) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(paramString)) {
            String[] arrayOfString = paramString.split("<\\|>");
            if (!arrayOfString[0].equals("1"))
                ToastUtil.showShortToast(activity, arrayOfString[1]);
            activity.requestPushSet();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError paramVolleyError) {
        DialogUtils.dismissProgress();
    }
}
