package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

class WxShareClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  WxShareClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Acts only when zlName is non-empty; the event is recorded before the dialog opens.
    if (!TextUtils.isEmpty(activity.zlName)) {
      com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_xqy_wxzl");
      activity.showWxDialog(activity, activity.zlName, activity.zlUrl,
          activity.zlCode);
    }
  }
}
