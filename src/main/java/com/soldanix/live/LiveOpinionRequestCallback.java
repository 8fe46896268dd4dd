package com.soldanix.live;

import com.soldanix.action.NetworkRequester;
import com.android.volley.VolleyError;

class LiveOpinionRequestCallback implements NetworkRequester.ResponseCallback {
    final LiveOpinionFragment fragment;

    LiveOpinionRequestCallback(LiveOpinionFragment liveOpinionFragment) {
        this.fragment = liveOpinionFragment;
    }

    public void onSuccess(String response) {
        // The reply is parked and parsed in the handler under code 4098. A newer reply overwrites
        // one not yet handled.
        this.fragment.pendingText = response;
        this.fragment.sendMessageWhat(4098);
    }

    public void onError2(VolleyError arg0) {
        // As after a reply, the loading view hides and the refresh and load-more indicators stop.
        this.fragment.finishRefresh();
    }
}
