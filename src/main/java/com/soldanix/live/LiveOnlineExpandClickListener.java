/*
 * Click handler created per row by MyAdapter. It asks the adapter's fragment to show the reply
 * popup, passing the row's tvCon view and the position captured when the listener was made.
 */
package com.soldanix.live;

import android.view.View;

class LiveOnlineExpandClickListener implements View.OnClickListener {
    final LiveOnlineFragment.MyAdapter adapter;
    final LiveOnlineFragment.MyAdapter.ViewHolder holder;
    final int position;

    LiveOnlineExpandClickListener(LiveOnlineFragment.MyAdapter myAdapter, LiveOnlineFragment.MyAdapter.ViewHolder viewHolder, int i) {
        this.adapter = myAdapter;
        this.holder = viewHolder;
        this.position = i;
    }

    public void onClick(View v) {
        this.adapter.fragment.showReplyPopup(this.holder.tvCon, this.position);
    }
}
