/*
 * Opens the help page for the 藏宝阁 section from the liver course list fragment and picks its page
 * id from a shared notice value.
 */
package com.soldanix.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.HomePageView;
import com.soldanix.simulatetrade.application.ApiUrls;

class CbgHelpClickListener implements View.OnClickListener {
    final LiverCBGListFragment fragment;

    CbgHelpClickListener(LiverCBGListFragment liverCBGListFragment) {
        this.fragment = liverCBGListFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getContext(), HelpActivity.class);
        intent.putExtra("title", "藏宝阁");
        // Falls back to ApiUrls.cbgUrlId when HomePageView.notice is blank after trimming, e.g. "
        // " gives cbgUrlId. notice itself must be non-null for trim.
        intent.putExtra("urlid", TextUtils.isEmpty(HomePageView.notice.trim()) ? ApiUrls.cbgUrlId : HomePageView.notice);
        intent.putExtra("isCBG", true);
        this.fragment.startActivity(intent);
    }
}
