/*
 * Positive-button handler of the bind-phone prompt built by InviteCodeLoadCallback; it opens
 * ApprovePhoneActivity.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

class ApprovePhoneClickListener
  implements View.OnClickListener
{
  final InviteCodeLoadCallback parent;
  
  ApprovePhoneClickListener(InviteCodeLoadCallback parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View view)
  {
    // The activity is reached through the enclosing callback, so this listener keeps no activity
    // reference of its own.
    Intent intent = new Intent(parent.activity, ApprovePhoneActivity.class);
    parent.activity.startActivity(intent);
  }
}
