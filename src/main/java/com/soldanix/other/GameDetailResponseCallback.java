/*
 * Handles a server reply for the game detail screen. Progress is dismissed on both success and
 * error. A non-empty reply is split on <|>, and the first field picks the dialog: -7 offers a
 * recharge, -11 offers the integral task screen, and anything else shows the second field with a
 * confirm button.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;

class GameDetailResponseCallback implements NetworkRequester.ResponseCallback {
	GameDetailResponseCallback(GameDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final GameDetailActivity activity;

	@Override
	public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if(!TextUtils.isEmpty(response))
        {
            String fields[] = response.split("<\\|>");
            if(fields[0].equals("-7"))
                (new AlertDialogBuilder(activity)).build().setTitle("\u63d0\u793a").setMessage(fields[1]).setPositiveButton("\u5145\u503c", new GameDetailRechargeDialogListener(this)).setNegativeButton("\u53d6\u6d88", null).show();
            else
            if(fields[0].equals("-11"))
                (new AlertDialogBuilder(activity)).build().setTitle("\u63d0\u793a").setMessage(fields[1]).setPositiveButton("\u83b7\u5f97\u79ef\u5206", new GameDetailIntegralDialogListener(this)).setNegativeButton("\u53d6\u6d88", null).show();
            else
            {
                (new AlertDialogBuilder(activity)).build().setTitle("\u63d0\u793a").setMessage(fields[1]).setPositiveButton("\u786e\u8ba4", null).show();
                // Only this branch refreshes, and it does so right after showing the dialog
                // without waiting for it to close. Replies of -7 or -11 leave the list as it was.
                activity.onRefresh();
            }
        }
	}

	@Override
	public void onError2(com.android.volley.VolleyError w) {
		DialogUtils.dismissProgress();
	}

}
