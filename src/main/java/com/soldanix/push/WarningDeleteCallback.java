package com.soldanix.push;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * Callback for deleting a price warning. It closes the progress dialog, then on status "1" removes
 * the row recorded in WarningListActivity.pendingIndex and refreshes the list; any other status
 * shows the server message.
 */
class WarningDeleteCallback implements NetworkRequester.ResponseCallback {

    final WarningListActivity activity;

    WarningDeleteCallback(WarningListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {

        DialogUtils.dismissProgress();

        if (!TextUtils.isEmpty(res)) {
            String[] msg = res.split("<\\|>");
            if (msg[0].equals("1")) {
                // pendingIndex must be set before the request goes out, as
                // WarningDeleteConfirmListener does; remove takes it as a list position.
                activity.warnings.remove(activity.pendingIndex);
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(activity, msg[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError volleyError2) {
        DialogUtils.dismissProgress();
    }
}
