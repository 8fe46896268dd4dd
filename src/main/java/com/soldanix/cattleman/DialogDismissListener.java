/*
 * Dismiss listener that resets the activity's wxDialogShown flag to false whenever the dialog
 * closes.
 */
package com.soldanix.cattleman;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
  final CattleManDetailsActivity activity;

  DialogDismissListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    activity.wxDialogShown = false;
  }
}
