/*
 * Click listener for the buy dialog's OK view. It keeps the activity, but its onClick does
 * nothing.
 */
package com.soldanix.operate;

import android.view.View;

class SubscribeDialogOkClickListener implements android.view.View.OnClickListener {
  final SubscribeActivity activity;

  SubscribeDialogOkClickListener(SubscribeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
	  
  }
}
