/*
 * Asks the fragment for the next message page when the list is scrolled up onto its top row.
 */
package com.soldanix.live;

import android.widget.AbsListView;

class SendPrivateMsgScrollListener implements AbsListView.OnScrollListener {
    /**
     * First visible row seen in the previous callback; it starts at 0.
     */
    int lastFirstItem;
    final SendPrivateMsgFragment fragment;

    SendPrivateMsgScrollListener(SendPrivateMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a move onto row 0 from a lower row counts, so resting at the top or an initial
        // callback at 0 does not fire. The loading flag blocks a second request while one is
        // running.
        if (firstVisibleItem < lastFirstItem && firstVisibleItem == 0) {
            if (!fragment.loading) {
                fragment.requestMessages();
            }
        }
        lastFirstItem = firstVisibleItem;

    }
}
