package com.soldanix.cattleman;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  ProfileClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Ignored until authorInfo has loaded; unlike the home listeners there is no intercept check.
    if (activity.authorInfo != null) {
      CattleManHomeActivity.start(activity.mContext, activity.authorInfo.uid);
    }
  }
}
