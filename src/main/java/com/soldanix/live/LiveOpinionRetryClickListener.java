/*
 * Retry button that calls requestLiveInfo on the fragment each time it is tapped.
 */
package com.soldanix.live;

import android.view.View;

class LiveOpinionRetryClickListener implements View.OnClickListener {
    final LiveOpinionFragment fragment;

    LiveOpinionRetryClickListener(LiveOpinionFragment liveOpinionFragment) {
        this.fragment = liveOpinionFragment;
    }

    public void onClick(View view) {
        this.fragment.requestLiveInfo();
    }
}
