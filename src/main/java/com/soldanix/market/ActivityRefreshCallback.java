/*
 * Confirmation listener for the keyboard helper that makes the small keyboard activity rebuild its
 * list each time input is confirmed.
 */
package com.soldanix.market;

import com.soldanix.action.KeyboardHelper;

class ActivityRefreshCallback implements KeyboardHelper.ConfirmListener {
  final SmallKeyBoardActivity activity;

  ActivityRefreshCallback(final SmallKeyBoardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirmed() {
    activity.refreshList();
  }
}
