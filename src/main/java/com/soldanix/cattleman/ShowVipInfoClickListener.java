package com.soldanix.cattleman;

import android.view.View;

class ShowVipInfoClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  ShowVipInfoClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  /**
   * Mirror of the share click. INVISIBLE keeps the share arrow's space, so the arrow row does not
   * shift.
   */
  @Override public void onClick(View view) {
    com.umeng.a.g.c(activity.mContext, "nrq_ffgd_vipbaoyue");
    activity.payInfoHolder.linCattleManDetailsVipInfo.setVisibility(View.VISIBLE);
    activity.payInfoHolder.linCattleManDetailsShareInfo.setVisibility(View.GONE);
    activity.payInfoHolder.linCattleManDetailsPayInfoArrow.setVisibility(View.VISIBLE);
    activity.payInfoHolder.ivCattleManDetailsPayInfoShareArrow.setVisibility(View.INVISIBLE);
    activity.payInfoHolder.ivCattleManDetailsPayInfoVipArrow.setVisibility(View.VISIBLE);
  }
}
