package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

class WxShareClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  WxShareClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    // Acts only when wxAssistant is non-empty; the event is recorded before the dialog opens.
    if (!TextUtils.isEmpty(activity.wxAssistant)) {
      com.umeng.a.g.c(activity.mContext, "nrq_xqy_wxzl");
      activity.showWxAssistantDialog(activity, activity.wxAssistant, activity.wxAssistantDesc,
          activity.wxAssistantImage);
    }
  }
}
