/*
 * Menu action that logs an analytics event and opens CattleManHistorySubjectActivity. It then
 * dismisses morePopupWindow if it exists, so the menu closes once navigation starts.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

class TabHistoryClickListener implements View.OnClickListener {
    final CattleManTabActivity activity;

    TabHistoryClickListener(CattleManTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_gd_lishi");
        Intent intent = new Intent(activity, CattleManHistorySubjectActivity.class);
        activity.startActivity(intent);
        if (activity.morePopupWindow != null) {
            activity.morePopupWindow.dismiss();
        }
    }
}
