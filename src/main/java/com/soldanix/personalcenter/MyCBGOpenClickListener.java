/*
 * Click handler that starts LiveOldCBGActivity through its static start method, using the mContext
 * of MyCBGActivity.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.live.LiveOldCBGActivity;

class MyCBGOpenClickListener
  implements View.OnClickListener
{
  final MyCBGActivity activity;
  
  MyCBGOpenClickListener(MyCBGActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    LiveOldCBGActivity.start(activity.mContext);
  }
}
