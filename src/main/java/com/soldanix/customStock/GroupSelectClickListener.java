/*
 * Posts the group this listener was built with on the default EventBus, then finishes the
 * selecting activity, so subscribers receive the chosen group as the screen closes.
 */
package com.soldanix.customStock;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class GroupSelectClickListener implements View.OnClickListener {
  final SelectGroupActivity activity;
  final StockGroup group;

  GroupSelectClickListener(SelectGroupActivity activity, StockGroup customStockGroup) {
    this.activity = activity;
    this.group = customStockGroup;
  }

  @Override
  public void onClick(View view) {
	  EventBus.getDefault().post(this.group);
    this.activity.finish();
  }
}
