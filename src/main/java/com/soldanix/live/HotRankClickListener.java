package com.soldanix.live;

import android.view.View;

/** The avatar of a hot ranking row opens that row's room, as the row itself does. */
class HotRankClickListener implements View.OnClickListener {
    final LiveHotRankActivity.HotRankAdapter adapter;
    final int position;

    HotRankClickListener(LiveHotRankActivity.HotRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position < adapter.getCount()) {
            HotRankItemClickListener.openRoom(v.getContext(), (LiveBroadcast) adapter.getItem(position));
        }
    }
}
