package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class OpenHomeClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  OpenHomeClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Skipped when DialogUtils.showLoginPrompt returns true or authorInfo is still null; opens the home
    // with option 1.
    if (!DialogUtils.showLoginPrompt(activity.mContext) && activity.authorInfo != null) {
      CattleManHomeActivity.start(activity.mContext, activity.authorInfo.uid, 1);
    }
  }
}
