/*
 * Share action for CattleManTabActivity. It stops early if the login check returns true or no
 * followParam link is known. Otherwise it logs an analytics event, opens the share dialog with a
 * fixed title and text aimed at followParam, and closes morePopupWindow.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class TabShareClickListener implements View.OnClickListener {
    final CattleManTabActivity activity;

    TabShareClickListener(CattleManTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A true result from showLoginPrompt ends the click before anything is shared.
        if (DialogUtils.showLoginPrompt(activity.mContext)) {
            return;
        }
        if (TextUtils.isEmpty(activity.followParam)) {
            return;
        }
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_gd_fenxiang");
        activity.umengShare.setTitle("牛人圈")
                .setTargetUrl(activity.followParam)
                .setSinaText("想看、想听、想聊、想跟着牛人一起飞的，都可以来这里，欢迎猛戳！")
                .setText("想看、想听、想聊、想跟着牛人一起飞的，都可以来这里，欢迎猛戳！")
                .show();
        if (activity.morePopupWindow != null) {
            activity.morePopupWindow.dismiss();
        }
    }
}
