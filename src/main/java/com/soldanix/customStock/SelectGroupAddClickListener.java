/*
 * On a tap, passes the guard and then has the activity's adapter open its edit-name dialog with
 * the arguments -100 and -1.
 */
package com.soldanix.customStock;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class SelectGroupAddClickListener implements View.OnClickListener {
  final SelectGroupActivity activity;

  SelectGroupAddClickListener(SelectGroupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Adds a group item only when showLoginPrompt returns false.
    if (!DialogUtils.showLoginPrompt(activity))
    	activity.adapter.showEditNameDialog(-100, -1);
  }
}
