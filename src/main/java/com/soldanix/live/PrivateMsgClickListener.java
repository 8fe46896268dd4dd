/*
 * Send button handler whose only work is calling fragment.sendMessage on each click.
 */
package com.soldanix.live;

import android.view.View;

class PrivateMsgClickListener implements View.OnClickListener {
  final LivePrivateMsgFragment fragment;

  PrivateMsgClickListener(LivePrivateMsgFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.sendMessage();
  }
}
