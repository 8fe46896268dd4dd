/*
 * Opens UserHomeActivity for the chat peer, passing the fragment's peerInfo under "user".
 * LoadHistoryCallback refreshes peerInfo on each history page.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.UserHomeActivity;

class OtherUserHomeClickListener implements View.OnClickListener {
  final LivePrivateMsgFragment.ChatAdapter holder;

  OtherUserHomeClickListener(LivePrivateMsgFragment.ChatAdapter holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(holder.fragment.getContext(), UserHomeActivity.class);
    intent.putExtra("user", holder.fragment.peerInfo);
    holder.fragment.startActivity(intent);
  }
}
