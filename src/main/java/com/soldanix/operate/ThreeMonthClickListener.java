/*
 * Marks the three-month option as chosen by swapping looks between the two views it was given. The
 * three-month view gets bg_month and the bg_ff5256 colour, and the one-month view returns to
 * bg_month_normal and tv_333. Only the views change; no choice is stored.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

class ThreeMonthClickListener implements android.view.View.OnClickListener {
  final SubscribeActivity activity;
  final TextView threeMonthTv;
  final TextView oneMonthTv;

  ThreeMonthClickListener(SubscribeActivity activity, TextView threeMonthTv, TextView oneMonthTv) {
    this.activity = activity;
    this.threeMonthTv = threeMonthTv;
    this.oneMonthTv = oneMonthTv;
  }

  @Override
  public void onClick(View v) {
	  threeMonthTv.setBackgroundResource(R.drawable.bg_month);
	    oneMonthTv.setBackgroundResource(R.drawable.bg_month_normal);
	    threeMonthTv.setTextColor(activity.getResources().getColor(R.color.bg_ff5256));
	    oneMonthTv.setTextColor(activity.getResources().getColor(R.color.tv_333));
  }
}
