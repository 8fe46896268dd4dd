/*
 * Posted task that sets the ViewBinder's content view back to layout weight 1; the content view
 * must sit in a LinearLayout.
 */
package com.soldanix.action;

import android.widget.LinearLayout;

class WeightResetTask implements Runnable
{
  final ViewBinder owner;

  WeightResetTask(ViewBinder stockGroup)
  {
    this.owner = stockGroup;
  }

  public void run()
  {
    ((LinearLayout.LayoutParams)this.owner.contentView.getLayoutParams()).weight = 1.0F;
  }
}
