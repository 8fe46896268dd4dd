/*
 * Click listener that returns without acting when the login prompt check returns true. Otherwise
 * it records a share analytics event and starts sharing the article.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class ShareNowClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  ShareNowClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // When showLoginPrompt returns true nothing happens, not even the event record.
    if (!DialogUtils.showLoginPrompt(activity.mContext)) {
      // The analytics event is recorded before shareArticle runs.
      com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_ffgd_mffx_lijifenxiang");
      activity.shareArticle();
    }
  }
}
