/*
 * Makes the details screen's send button clickable again whether the comment request succeeds or
 * fails. On success, the raw reply then goes to handleCommentResult.
 */
package com.soldanix.cattleman;

import com.soldanix.action.NetworkRequester;

class SendResultCallback implements NetworkRequester.ResponseCallback {

    final CattleManDetailsActivity activity;

    SendResultCallback(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (activity.btCattleManDetailsSend != null)
            activity.btCattleManDetailsSend.setClickable(true);
        activity.handleCommentResult(result);
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        if (activity.btCattleManDetailsSend != null)
            activity.btCattleManDetailsSend.setClickable(true);
    }
}
