/*
 * Dialog button handler that opens PrivateMessageActivity addressed to a fixed customer-service
 * account. It passes the receiver id under "revuid" and the display name under "name", then
 * dismisses the dialog.
 */
package com.soldanix.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class CustomerServiceDialogListener implements DialogInterface.OnClickListener {
  final LiveRoomTabActivity activity;

  CustomerServiceDialogListener(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, int i) {
    Intent intent = new Intent(activity.mContext, PrivateMessageActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("revuid", 556170);
    bundle.putString("name", "示例公司客服");
    intent.putExtras(bundle);
    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing PrivateMessageActivity in
    // the task, instead of stacking another copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    dialogInterface.dismiss();
  }
}
