/*
 * Click handler that records an analytics event through Umeng and then opens CattleManTabActivity
 * with the home activity's stored context.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.cattleman.CattleManTabActivity;

/**
 * 牛人点击监听器，跳转到牛人页面。
 */
class CattleManClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CattleManClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is sent before navigation starts.
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "sy_nrqjxdt_gd");
        CattleManTabActivity.start(activity.mContext);
    }
}
