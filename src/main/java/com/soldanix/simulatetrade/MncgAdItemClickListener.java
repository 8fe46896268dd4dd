/*
 * Opens the target of an ad in MncgActivity through AdRouter, then logs an analytics event for the
 * click.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.action.AdRouter;

class MncgAdItemClickListener implements View.OnClickListener {
    final MncgActivity activity;
    final String[] items;

    MncgAdItemClickListener(MncgActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // The ad type in field 0 picks the last argument. Type "16" passes field 5, type "3"
        // passes field 2, and every other type passes "".
        String param = "";
        if (items[0].equals("16")) {
            param = items[5];
        }
        if (items[0].equals("3")) {
            AdRouter.openTarget(activity, items[0], items[4], items[2]);
        } else {
            AdRouter.openTarget(activity, items[0], items[4], param);
        }
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "chicang_guanggao");
    }
}
