/*
 * Opens HelpActivity with a fixed title and the isCBG flag set, choosing the URL id from the home
 * page notice.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.HomePageView;

class HelpClickListener implements View.OnClickListener {
    final HotRankADAdapter adapter;

    HelpClickListener(HotRankADAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, HelpActivity.class);
        intent.putExtra("title", "藏宝阁");
        // A notice that is blank after trimming falls back to ApiUrls.dm; otherwise the untrimmed
        // notice is sent, so " x " keeps its spaces.
        intent.putExtra("urlid", TextUtils.isEmpty(HomePageView.notice.trim()) ? ApiUrls.dm
                : HomePageView.notice);
        intent.putExtra("isCBG", true);
        adapter.activity.startActivity(intent);
    }
}
