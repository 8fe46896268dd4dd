package com.soldanix.cattleman;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  ProfileClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Ignored until userInfo has loaded; unlike the home listeners there is no intercept check.
    if (activity.userInfo != null) {
      CattleManHomeActivity.start(activity.mContext, activity.userInfo.uid);
    }
  }
}
