/*
 * On a tap in the search field, moves the cursor to the end of the text and shows the custom
 * keyboard unless its popup is already showing.
 */
package com.soldanix.market;

import android.view.View;

class InputFieldClickListener implements View.OnClickListener {
  final SmallKeyBoardActivity activity;

  InputFieldClickListener(final SmallKeyBoardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String searchStr = activity.searchInput.getText().toString();
    activity.searchInput.setSelection(searchStr.length());
    // This check keeps a second tap from reopening a keyboard that is already up.
    if (!activity.inputHelper.isPopupShowing()) {
      activity.showKeyboard();
    }
  }
}
