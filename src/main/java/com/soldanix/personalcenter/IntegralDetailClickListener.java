/*
 * Click handler on MyInvitationActivity that opens IntegralDetailActivity through an explicit
 * intent with no extras.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

class IntegralDetailClickListener
  implements View.OnClickListener
{
  final MyInvitationActivity activity;
  
  IntegralDetailClickListener(MyInvitationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(activity, IntegralDetailActivity.class);
    activity.startActivity(intent);
  }
}
