/*
 * Click listener that records an analytics event and scrolls the comment list. It then switches
 * the header's pay-info area to the share panel, shows the share arrow, and hides the VIP panel
 * and its arrow.
 */
package com.soldanix.cattleman;

import android.view.View;

class ShowShareInfoClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  ShowShareInfoClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_ffgd_mffx");
    if (activity.xlvCattleManDetailsComment != null) {
      activity.xlvCattleManDetailsComment.setSelection(activity.xlvCattleManDetailsComment.getBottom());
    }
    // Only the list is null-checked; headView must already exist when this runs.
    activity.headView.linCattleManDetailsShareInfo.setVisibility(View.VISIBLE);
    activity.headView.linCattleManDetailsVipInfo.setVisibility(View.GONE);
    activity.headView.linCattleManDetailsPayInfoArrow.setVisibility(View.VISIBLE);
    activity.headView.ivCattleManDetailsPayInfoShareArrow.setVisibility(View.VISIBLE);
    // INVISIBLE keeps the VIP arrow's space in the layout, so the arrow row keeps its width.
    activity.headView.ivCattleManDetailsPayInfoVipArrow.setVisibility(View.INVISIBLE);
  }
}
