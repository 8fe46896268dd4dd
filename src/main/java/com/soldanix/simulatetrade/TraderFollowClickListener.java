/*
 * Handles the follow button on a rank row. It stops if the login prompt is shown or the bind-phone
 * dialog appears. Otherwise it records the row's position on the rank activity and sends a
 * RequestCallback request with field 1 parsed as an int.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.action.RequestCallback;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TraderFollowClickListener implements View.OnClickListener {
    final TraderRankAdapter adapter;
    final ViewHolder holder;
    final String[] traderRow;

    TraderFollowClickListener(TraderRankAdapter adapter, ViewHolder holder, String[] item) {
        this.adapter = adapter;
        this.holder = holder;
        this.traderRow = item;
    }

    @Override
    public void onClick(View v) {
        if (!DialogUtils.showLoginPrompt(adapter.mContext)) {
            if (!com.soldanix.action.BindPhoneDialog.showIfUnbound(adapter.rankActivity)) {
                // The position is stored on the activity before sending, because the request
                // itself carries only field 1 and not the row.
                adapter.rankActivity.position = holder.getPosition();
                RequestCallback requestCallback = new RequestCallback(adapter.rankActivity, adapter.rankActivity.getDataRequest(), ToolUtils.parseInt(traderRow[1]), adapter.rankActivity);
                requestCallback.sendRequest();
            }
        }
    }
}
