/*
 * Click handler for the group list header; its onClick has an empty body, so header taps do
 * nothing.
 */
package com.soldanix.customStock;

import android.view.View;

class SelectGroupHeaderClickListener implements View.OnClickListener {
  final SelectGroupActivity activity;

  SelectGroupHeaderClickListener(SelectGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
