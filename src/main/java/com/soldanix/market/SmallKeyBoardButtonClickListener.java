/*
 * Click handler that passes the click to the small keyboard activity's clearHistory and keeps no
 * state of its own.
 */
package com.soldanix.market;

import android.view.View;

class SmallKeyBoardButtonClickListener implements View.OnClickListener {
  final SmallKeyBoardActivity activity;

  SmallKeyBoardButtonClickListener(final SmallKeyBoardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    //删除全部历史
    activity.clearHistory();
  }
}
