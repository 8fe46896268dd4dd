package com.soldanix.cattleman;

import android.view.View;

class ShowShareInfoClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  ShowShareInfoClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  /**
   * Shows the share panel and arrow and hides the VIP panel; ShowVipInfoClickListener sets the
   * opposite states.
   */
  @Override public void onClick(View view) {
    com.umeng.a.g.c(activity.mContext, "nrq_ffgd_mffx");
    if (activity.xlvCattleManDetailsComment != null) {
      activity.xlvCattleManDetailsComment.setSelection(activity.xlvCattleManDetailsComment.getBottom());
    }
    // Only the list is null-checked; payInfoHolder must already exist when this runs.
    activity.payInfoHolder.linCattleManDetailsShareInfo.setVisibility(View.VISIBLE);
    activity.payInfoHolder.linCattleManDetailsVipInfo.setVisibility(View.GONE);
    activity.payInfoHolder.linCattleManDetailsPayInfoArrow.setVisibility(View.VISIBLE);
    activity.payInfoHolder.ivCattleManDetailsPayInfoShareArrow.setVisibility(View.VISIBLE);
    activity.payInfoHolder.ivCattleManDetailsPayInfoVipArrow.setVisibility(View.INVISIBLE);
  }
}
