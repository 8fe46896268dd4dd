/*
 * Handles the server reply to a create-game request. The progress dialog is dismissed on both
 * success and error. A non-empty reply is split on <|>, and its first field picks one of three
 * dialogs, each with the second field as its message. Code 1 closes the activity on confirm
 * through GameCreateDialogOkListener. Code -7 offers a recharge through
 * GameCreateRechargeListener. Any other code only shows the message.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;

class GameCreateResponseCallback implements NetworkRequester.ResponseCallback {
	GameCreateResponseCallback(GameCreateActivity parent) {
		super();
		activity = parent;
	}
	final GameCreateActivity activity;
	
	public void onError2(com.android.volley.VolleyError w) {
        DialogUtils.dismissProgress();
    }

    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        // A null or empty reply shows nothing; the only visible effect is the dismissed progress
        // dialog.
        if (!TextUtils.isEmpty(response)) {
            String fields[] = response.split("<\\|>");
            // Example: the reply "-7<|>msg" gives code -7, so msg appears with the recharge and
            // cancel buttons.
            if (fields[0].equals("1")) {
                (new AlertDialogBuilder(activity)).build().setTitle("\u63d0\u793a").setMessage(fields[1]).setPositiveButton("\u786e\u8ba4", new GameCreateDialogOkListener(this)).show();
            } else if (fields[0].equals("-7")) {
                (new AlertDialogBuilder(activity)).build().setTitle("\u63d0\u793a").setMessage(fields[1]).setPositiveButton("\u5145\u503c", new GameCreateRechargeListener(this)).setNegativeButton("\u53d6\u6d88", null).show();
            } else {
                (new AlertDialogBuilder(activity)).build().setTitle("\u63d0\u793a").setMessage(fields[1]).setPositiveButton("\u786e\u8ba4", null).show();
            }
        }
    }
}
