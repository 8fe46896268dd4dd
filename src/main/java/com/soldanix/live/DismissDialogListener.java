package com.soldanix.live;

import android.content.DialogInterface;

/**
 * Dialog button handler whose only effect is dismissing the dialog it was clicked in, whatever
 * button index is passed.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
  final LiveRoomTabActivity activity;

  DismissDialogListener(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, int i) {
    dialog.dismiss();
  }
}
