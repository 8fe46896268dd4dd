/*
 * Handles taps on the home menu. Each position from 0 to 7 maps to an analytics event name, that
 * event is sent, and then the tap is routed. Position 1 opens HelpActivity with a web address, and
 * position 7 picks a screen by distribution channel or tries to reach a store listing. Every other
 * position starts the target class stored in the activity's menuItems at that index.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.MarketLauncher;
import com.soldanix.other.GameActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;

/**
 * 首页条目点击监听器，根据位置跳转到对应活动。
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to 7 keep the empty name, which is still passed to onEvent.
        String eventName = "";
        switch (position) {
            case 0: eventName = "sy_gushizhibo"; break;
            case 1: eventName = "sy_cangbaoge"; break;
            case 2: eventName = "sy_monichaogu"; break;
            case 3: eventName = "sy_caopangaoshou"; break;
            case 4: eventName = "sy_gaoshouboke"; break;
            case 5: eventName = "sy_shequ"; break;
            case 6: eventName = "sy_gupiaokaihu"; break;
            case 7: eventName = "sy_gupiaorumen"; break;
        }
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, eventName);

        // Position 1 does not use menuItems; it builds its HelpActivity intent with a title, an
        // address and an isCBG flag as extras.
        if (position == 1) {
            Intent intent = new Intent(activity.mContext, HelpActivity.class);
            intent.putExtra("title", "藏宝阁");
            String url;
            // The notice held by HomePageView is used only when headerHelper exists and the notice
            // is non-empty; otherwise the fixed help address from ApiUrls is used.
            if (activity.headerHelper != null && !TextUtils.isEmpty(HomePageView.notice)) {
                url = HomePageView.notice;
            } else {
                url = ApiUrls.HELP_URL;
            }
            intent.putExtra("urlid", url);
            intent.putExtra("isCBG", true);
            activity.startActivity(intent);
        } else if (position == 7) {
            // Walle reads the channel written into the installed package and returns the given
            // default when none is present.
            String flavor = com.meituan.android.walle.WalleChannelReader.getChannel(activity.mContext, "cf8");
            // The Huawei and vivo channels each open their own in-app screen; any other channel
            // tries to reach a store listing instead.
            if (TextUtils.equals(flavor, "huawei")) {
                Intent huaweiIntent = new Intent(activity, HuaWeiActivity.class);
                huaweiIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(huaweiIntent);
            } else if (TextUtils.equals(flavor, "vivo")) {
                Intent vivoIntent = new Intent(activity, GameActivity.class);
                vivoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(vivoIntent);
            } else {
                // Three attempts run in order: MarketLauncher, then a market view intent, then a
                // browser download link, each starting only if the previous one throws.
                try {
                    new MarketLauncher(activity, "cn.com.cf8.school");
                } catch (Exception e) {
                    try {
                        Uri uri = Uri.parse("market://details?id=cn.com.cf8.school");
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(marketIntent);
                    } catch (Exception ex) {
                        Intent browserIntent = new Intent();
                        browserIntent.setAction(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse("http://s.simtrade.example/school.apk"));
                        activity.startActivity(browserIntent);
                    }
                }
            }
        } else {
            // Here the target class comes from menuItems at the same index as the tapped item, so
            // that list's order has to match the displayed items.
            Intent intent = new Intent(activity, activity.menuItems.get(position).targetClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
