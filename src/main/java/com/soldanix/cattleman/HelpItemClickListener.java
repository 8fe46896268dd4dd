/*
 * Handles taps in the VIP list. It records an analytics event, then opens HelpActivity with an
 * empty first argument and field 6 of the tapped vipInfos row.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

class HelpItemClickListener implements AdapterView.OnItemClickListener {

    final CattleManDetailsActivity activity;

    HelpItemClickListener(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_ffgd_vipbaoyue_jinnangdingyue");
            // The position is used directly as the vipInfos index. A row with fewer than seven
            // fields throws, and the error is only logged.
            HelpActivity.launch(activity.mContext, "", activity.vipInfos.get(position)[6]);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
