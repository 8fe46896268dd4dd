/*
 * Runnable that scrolls the comment list to the first row after its headers, focuses the input box
 * and opens the soft keyboard for it.
 */
package com.soldanix.cattleman;

import android.view.inputmethod.InputMethodManager;

class ShowInputRunnable implements Runnable {
  final CattleManDetailsActivity activity;

  ShowInputRunnable(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void run() {
    activity.xlvCattleManDetailsComment.setSelection(activity.xlvCattleManDetailsComment.getHeaderViewsCount());
    // Focus is requested first because showSoftInput acts on the view that holds focus.
    activity.metCattleManDetailsInputBox.requestFocus();
    ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(activity.metCattleManDetailsInputBox, 0);
  }
}
