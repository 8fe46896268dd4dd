/*
 * Opens HelpActivity from the already-bought product fragment. It passes a fixed title, a URL
 * identifier and isCBG set to true.
 */
package com.soldanix.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.HomePageView;
import com.soldanix.simulatetrade.application.ApiUrls;

class AlreadyBoughtCbgHelpClickListener implements View.OnClickListener {
    final AlreadyBoughtProductFragment fragment;

    AlreadyBoughtCbgHelpClickListener(AlreadyBoughtProductFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getContext(), HelpActivity.class);
        intent.putExtra("title", "藏宝阁");
        // A notice with any non-blank text wins and is passed untrimmed. A blank notice falls back
        // to the CBG help URL.
        intent.putExtra("urlid", !TextUtils.isEmpty(HomePageView.notice.trim()) ? HomePageView.notice : ApiUrls.cbgHelpUrl);
        intent.putExtra("isCBG", true);
        this.fragment.startActivity(intent);
    }
}
