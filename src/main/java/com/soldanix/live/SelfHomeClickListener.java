/*
 * Opens UserHomeActivity for the user's own profile, passing the fragment's selfInfo under "user".
 * It mirrors OtherUserHomeClickListener, which sends peerInfo instead.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.UserHomeActivity;

class SelfHomeClickListener implements View.OnClickListener {
  final LivePrivateMsgFragment.ChatAdapter holder;

  SelfHomeClickListener(LivePrivateMsgFragment.ChatAdapter holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(holder.fragment.getContext(), UserHomeActivity.class);
    intent.putExtra("user", holder.fragment.selfInfo);
    holder.fragment.startActivity(intent);
  }
}
