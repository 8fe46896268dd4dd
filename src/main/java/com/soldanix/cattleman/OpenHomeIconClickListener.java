/*
 * On a tap, showLoginPrompt is checked first, then authorInfo. The author's CattleMan home page
 * opens with uid and option 1 only when the prompt check returns false and authorInfo is loaded.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class OpenHomeIconClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  OpenHomeIconClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Same guard and same option 1 as OpenHomeClickListener.
    if (!DialogUtils.showLoginPrompt(activity.mContext) && activity.authorInfo != null) {
      CattleManHomeActivity.start(activity.mContext, activity.authorInfo.uid, 1);
    }
  }
}
