package com.soldanix.cattleman;

import android.view.View;

class ShowViewpointFeeClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  ShowViewpointFeeClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    com.umeng.a.g.c(activity.mContext, "nrq_ffgd_guandianfufei");
    // Collapses both panels and the arrow row first; payment is skipped while payInfo is null.
    activity.payInfoHolder.linCattleManDetailsShareInfo.setVisibility(View.GONE);
    activity.payInfoHolder.linCattleManDetailsVipInfo.setVisibility(View.GONE);
    activity.payInfoHolder.linCattleManDetailsPayInfoArrow.setVisibility(View.GONE);
    if (activity.payInfo != null) {
      activity.payForViewpoint(activity.payInfo);
    }
  }
}
