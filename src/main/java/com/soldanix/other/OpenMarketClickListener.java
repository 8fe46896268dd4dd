package com.soldanix.other;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToastUtil;

class OpenMarketClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenMarketClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // startActivity throws when no app can handle the market link. The catch turns that into a
        // short toast saying no app market is installed.
        try {
            final String sAppUrl = "market://details?id=" + activity.getPackageName();
            final Intent itStartMarket = new Intent("android.intent.action.VIEW");
            itStartMarket.setData(Uri.parse(sAppUrl));
            activity.startActivity(itStartMarket);
        } catch (Exception e) {
            ToastUtil.showShortToast(activity, "手机中没有安装应用市场");
        }
    }
}
