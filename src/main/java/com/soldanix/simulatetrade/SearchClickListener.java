/*
 * Click handler for the search button that sends an analytics event and opens SearchUserActivity.
 * Unlike MessageClickListener, it sets no intent flags on the launch.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

/**
 * 搜索按钮点击监听器，跳转到用户搜索界面。
 */
class SearchClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "sy_sousuo");
        Intent intent = new Intent(activity, SearchUserActivity.class);
        activity.startActivity(intent);
    }
}
