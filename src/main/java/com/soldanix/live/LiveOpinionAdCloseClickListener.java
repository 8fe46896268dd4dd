/*
 * Close button of the opinion fragment's ad strip. It clears the application-wide static
 * receiveMessageEnabled flag and hides the strip, so the flag change outlasts this fragment.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.application.MyApplication;

class LiveOpinionAdCloseClickListener implements View.OnClickListener {
    final LiveOpinionFragment fragment;

    LiveOpinionAdCloseClickListener(LiveOpinionFragment liveOpinionFragment) {
        this.fragment = liveOpinionFragment;
    }

    public void onClick(View arg0) {
        MyApplication.receiveMessageEnabled = false;
        this.fragment.linLiveOpinionAd.setVisibility(View.GONE);
    }
}
