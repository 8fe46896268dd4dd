/*
 * Handles the server reply to a request sent from CattleManAskDetailActivity. A success reply
 * hides tvAnswerOk and shows tvAnswerDes. Any other reply that carries a message shows it as a
 * toast, and a network error shows the no_net string.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AskDetailAdoptCallback implements NetworkRequester.ResponseCallback {

    final CattleManAskDetailActivity activity;


    AskDetailAdoptCallback(CattleManAskDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            AppLogger.debug("resData=" + data);
            // The reply is split on the <|> separator (the pattern escapes the bar) into a status
            // field followed by message fields, so "0<|>failed" gives a toast of "failed".
            String[] groups = ToolUtils.splitNonEmpty(data, "<\\|>");
            // Success needs both status "1" and a second field, so a lone "1" matches neither
            // branch and changes nothing.
            if (groups[0].equals("1") && groups.length > 1) {
                activity.tvAnswerOk.setVisibility(View.GONE);
                activity.tvAnswerDes.setVisibility(View.VISIBLE);
            } else if (groups.length > 1) {
                ToastUtil.showShortToast(activity, groups[1]);
            }
        }
    }


    @Override
    public void onError2(VolleyError error) {
        ToastUtil.showShortToast(activity, activity.getResources().getString(R.string.no_net));
    }
}
