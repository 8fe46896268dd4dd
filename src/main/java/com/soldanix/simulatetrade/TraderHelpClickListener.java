package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.other.HelpActivity;

class TraderHelpClickListener implements View.OnClickListener {
    final TraderActivity traderActivity;

    TraderHelpClickListener(TraderActivity activity) {
        this.traderActivity = activity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(traderActivity.mContext, "cpgs_gg");
        // The help page address travels in the "urlid" extra.
        Intent redirect = new Intent(traderActivity, HelpActivity.class);
        Bundle extras = new Bundle();
        extras.putString("urlid", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/android/cpjj/");
        redirect.putExtras(extras);
        // CLEAR_TOP reuses an existing HelpActivity in the task and removes the screens above it
        // instead of stacking another copy.
        redirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        traderActivity.startActivity(redirect);
    }
}
