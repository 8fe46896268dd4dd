package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.other.HelpActivity;

class HelpClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  HelpClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Ignored while extraInfo is null or empty; the title passed is empty.
    if (!TextUtils.isEmpty(activity.extraInfo)) {
      HelpActivity.launch(activity.mContext, "", activity.extraInfo);
    }
  }
}
