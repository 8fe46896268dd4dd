package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class OpenHomeClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  OpenHomeClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Skipped when DialogUtils.intercept returns true or userInfo is still null; opens the home
    // with option 1.
    if (!DialogUtils.intercept(activity.mContext) && activity.userInfo != null) {
      CattleManHomeActivity.startWithOption(activity.mContext, activity.userInfo.uid, 1);
    }
  }
}
