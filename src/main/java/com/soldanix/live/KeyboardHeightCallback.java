/*
 * Keeps the private-message list in step with the soft keyboard. On show it stores the keyboard
 * height in fragment.flags and scrolls the list by that height over 100 ms. On hide it scrolls
 * back by the stored amount.
 */
package com.soldanix.live;

import com.soldanix.simulatetrade.utils.KeyboardHeightWatcher;

class KeyboardHeightCallback implements KeyboardHeightWatcher.OnKeyboardChangeListener {
  final LivePrivateMsgFragment fragment;

  KeyboardHeightCallback(LivePrivateMsgFragment fragment) {
    this.fragment = fragment;
  }

  public void onKeyboardChanged(boolean show, final int keyboardheigh) {
    try {
      if (show) {
        fragment.flags = keyboardheigh;
        fragment.listView.smoothScrollBy(keyboardheigh, 100);
      } else {
        fragment.listView.smoothScrollBy(-fragment.flags, 100);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
