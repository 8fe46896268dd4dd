/*
 * Handles the header tab of MasterHandContentFragment, choosing a destination by the fragment's
 * contentType. Values other than 1, 2 and 3 do nothing.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.live.LiveRoomListTabActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.tzgd.TzgdActivity;

class MasterHandContentTabClickListener implements View.OnClickListener {
    final MasterHandContentFragment fragment;

    MasterHandContentTabClickListener(MasterHandContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (fragment.contentType) {
            case 1:
            // Types 1 and 2 start two activities in a row: first the live room list, then the help
            // page with the "isCBG" flag.
            case 2: {
                Intent i = new Intent(fragment.getActivity(), LiveRoomListTabActivity.class);
                fragment.startActivity(i);
                Intent ia = new Intent(fragment.getActivity(), HelpActivity.class);
                ia.putExtra("title", "藏宝阁");
                // When HomePageView.notice is not blank after trimming, it replaces ApiUrls.cbgUrl
                // as the "urlid" extra.
                if (!TextUtils.isEmpty(HomePageView.notice.trim())) {
                    ia.putExtra("urlid", HomePageView.notice);
                } else {
                    ia.putExtra("urlid", ApiUrls.cbgUrl);
                }
                ia.putExtra("isCBG", true);
                fragment.startActivity(ia);
                break;
            }
            case 3: {
                Intent i = new Intent(fragment.getActivity(), TzgdActivity.class);
                fragment.startActivity(i);
                break;
            }
        }
    }
}
