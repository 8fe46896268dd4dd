/*
 * Menu action that logs an analytics event, opens CattleManRecordActicity and closes
 * morePopupWindow if it was created. It matches TabHistoryClickListener except for the event name
 * and the target screen.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

class TabRecordClickListener implements View.OnClickListener {
    final CattleManTabActivity activity;

    TabRecordClickListener(CattleManTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_gd_zhanji");
        Intent intent = new Intent(activity,
                CattleManRecordActicity.class);
        activity.startActivity(intent);
        if (activity.morePopupWindow != null) {
            activity.morePopupWindow.dismiss();
        }
    }
}
