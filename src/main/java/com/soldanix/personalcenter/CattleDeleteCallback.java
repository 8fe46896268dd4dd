/*
 * Handles the reply to a delete request from the collection screen. On success it closes the
 * progress dialog, resets the paging offset to 0 and reloads the list from the start. On error it
 * only closes the dialog.
 */
package com.soldanix.personalcenter;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;

class CattleDeleteCallback implements NetworkRequester.ResponseCallback {
    final CattleMainCollectionActivity activity;

    CattleDeleteCallback(CattleMainCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resData) {
        AppLogger.debug("resdata==" + resData);
        DialogUtils.dismissProgress();
        activity.pageOffset = 0;
        activity.loadData();
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
