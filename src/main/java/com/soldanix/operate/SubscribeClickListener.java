package com.soldanix.operate;

import android.view.View;

/**
 * Attached to the dialog's confirm button in showBuyDialog.
 */
class SubscribeClickListener implements android.view.View.OnClickListener {
  final SubscribeActivity activity;

  SubscribeClickListener(SubscribeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
	  
  }
}
