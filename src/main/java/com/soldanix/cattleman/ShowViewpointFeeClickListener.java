package com.soldanix.cattleman;

import android.view.View;

class ShowViewpointFeeClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  ShowViewpointFeeClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_ffgd_guandianfufei");
    // Collapses both panels and the arrow row first; payment is skipped while payPrice is null.
    activity.headView.linCattleManDetailsShareInfo.setVisibility(View.GONE);
    activity.headView.linCattleManDetailsVipInfo.setVisibility(View.GONE);
    activity.headView.linCattleManDetailsPayInfoArrow.setVisibility(View.GONE);
    if (activity.payPrice != null) {
      activity.openBuyPage(activity.payPrice);
    }
  }
}
