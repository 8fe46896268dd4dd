/*
 * Click listener that records an analytics event and switches the header's pay-info area to the
 * VIP panel. It mirrors the share listener with the panels and arrows swapped.
 */
package com.soldanix.cattleman;

import android.view.View;

class ShowVipInfoClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  ShowVipInfoClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_ffgd_vipbaoyue");
    // headView is used without a null check, so the header must already be built when this runs.
    activity.headView.linCattleManDetailsVipInfo.setVisibility(View.VISIBLE);
    activity.headView.linCattleManDetailsShareInfo.setVisibility(View.GONE);
    activity.headView.linCattleManDetailsPayInfoArrow.setVisibility(View.VISIBLE);
    activity.headView.ivCattleManDetailsPayInfoShareArrow.setVisibility(View.INVISIBLE);
    activity.headView.ivCattleManDetailsPayInfoVipArrow.setVisibility(View.VISIBLE);
  }
}
