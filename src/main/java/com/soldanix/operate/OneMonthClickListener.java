/*
 * Marks the one-month option as chosen by swapping looks between the two views it was given. The
 * one-month view gets bg_month and the bg_ff5256 colour, and the three-month view returns to
 * bg_month_normal and tv_333. Only the views change; no choice is stored.
 */
package com.soldanix.operate;

import android.view.View;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

class OneMonthClickListener implements android.view.View.OnClickListener {
  final SubscribeActivity activity;
  final TextView oneMonthTv;
  final TextView threeMonthTv;

  OneMonthClickListener(SubscribeActivity activity, TextView oneMonthTv, TextView threeMonthTv) {
    this.activity = activity;
    this.oneMonthTv = oneMonthTv;
    this.threeMonthTv = threeMonthTv;
  }

  @Override
  public void onClick(View v) {
	    oneMonthTv.setBackgroundResource(R.drawable.bg_month);
	    threeMonthTv.setBackgroundResource(R.drawable.bg_month_normal);
	    threeMonthTv.setTextColor(activity.getResources().getColor(R.color.tv_333));
	    oneMonthTv.setTextColor(activity.getResources().getColor(R.color.bg_ff5256));
  }
}
