/*
 * Click handler that calls MyInvitationActivity.showInputDialog; it sends no request itself.
 */
package com.soldanix.personalcenter;

import android.view.View;

class MyInvitationRefreshClickListener
  implements View.OnClickListener
{
  final MyInvitationActivity activity;
  
  MyInvitationRefreshClickListener(MyInvitationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.showInputDialog();
  }
}
