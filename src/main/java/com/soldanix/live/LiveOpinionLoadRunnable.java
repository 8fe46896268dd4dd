/*
 * Sets the fragment's paging fields for a load-more, then calls loadOpinions.
 */
package com.soldanix.live;

import com.soldanix.model.CommunityFeedItem;

class LiveOpinionLoadRunnable implements Runnable {
    final LiveOpinionLoadListener listener;

    LiveOpinionLoadRunnable(LiveOpinionLoadListener liveOpinionLoadListener) {
        this.listener = liveOpinionLoadListener;
    }

    public void run() {
        this.listener.fragment.direction = -1;
        // pivotId is the id of the last opinion, or 0 when the list is empty or that id is not
        // positive. For example, a last id of 57 gives a pivotId of 57.
        if (this.listener.fragment.opinions.size() <= 0 || this.listener.fragment.opinions.getLast().id <= 0) {
            this.listener.fragment.pivotId = 0;
        } else {
            this.listener.fragment.pivotId = this.listener.fragment.opinions.getLast().id;
        }
        this.listener.fragment.loadOpinions();
    }
}
