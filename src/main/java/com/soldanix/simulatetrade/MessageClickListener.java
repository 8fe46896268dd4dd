/*
 * Click handler for the message button that logs an analytics event and then opens
 * NewMeassageActivity.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.NewMeassageActivity;

/**
 * 消息按钮点击监听器，跳转到消息中心。
 */
class MessageClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MessageClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "sy_xiaoxi");
        Intent intent = new Intent(activity, NewMeassageActivity.class);
        // If a message screen is already in the task, the activities above it are cleared rather
        // than a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
