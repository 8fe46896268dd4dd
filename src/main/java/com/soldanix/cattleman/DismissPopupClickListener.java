package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class DismissPopupClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  DismissPopupClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    if (!DialogUtils.intercept(activity.mContext)) {
      // confirmPopup runs before the popup closes; both are skipped when intercept returns true.
      activity.confirmPopup();
      if (activity.popup != null) {
        activity.popup.dismiss();
      }
    }
  }
}
