package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class DismissPopupClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  DismissPopupClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    if (!DialogUtils.showLoginPrompt(activity.mContext)) {
      // loadCollectStatus runs before the popup closes; both are skipped when showLoginPrompt returns true.
      activity.loadCollectStatus();
      if (activity.morePopup != null) {
        activity.morePopup.dismiss();
      }
    }
  }
}
