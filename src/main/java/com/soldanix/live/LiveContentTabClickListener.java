/*
 * Chooses the click target by fragment type. Types 1 and 2 open the room list and then a help page
 * on top of it, type 3 opens TzgdActivity, and any other type does nothing.
 */
package com.soldanix.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.HomePageView;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.tzgd.TzgdActivity;

class LiveContentTabClickListener implements View.OnClickListener {
    
    final LiveContentFragment fragment;
    
    LiveContentTabClickListener(LiveContentFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent;
        switch(fragment.type) {
            case 1:
            case 2:
                intent = new Intent(fragment.getActivity(), LiveRoomListTabActivity.class);
                fragment.startActivity(intent);
                // The help page uses HomePageView.notice when it is non-blank after trimming and
                // otherwise falls back to ApiUrls.cbgHelpUrl; the isCBG extra is set to true for
                // this page.
                intent = new Intent(fragment.getActivity(), HelpActivity.class);
                intent.putExtra("title", "藏宝阁");
                intent.putExtra("urlid", !TextUtils.isEmpty(HomePageView.notice.trim()) ?
                        HomePageView.notice :
                        ApiUrls.cbgHelpUrl);
                intent.putExtra("isCBG", true);
                fragment.startActivity(intent);
                break;
            
            case 3:
                fragment.startActivity(new Intent(fragment.getActivity(), TzgdActivity.class));
                break;
        }
    }
}
