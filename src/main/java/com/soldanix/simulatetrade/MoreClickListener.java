/*
 * Launches HelpActivity from the bonus application screen with two string extras in one Bundle:
 * "urlid", taken from AppConfig.CaoPanJJGZURL, and the page title.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.AppConfig;

/** "More" on the bonus application screen: opens the bonus rules page. */
class MoreClickListener implements View.OnClickListener {
    final TraderApplyActivity activity;

    MoreClickListener(TraderApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, HelpActivity.class);
        Bundle b = new Bundle();
        // The rules page is chosen by this id from AppConfig, not by a URL built here.
        b.putString("urlid", AppConfig.CaoPanJJGZURL);
        b.putString("title", "操盘奖金规则");
        it.putExtras(b);
        activity.startActivity(it);
    }
}
