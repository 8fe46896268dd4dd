/*
 * Logs an analytics event, then opens CattleManRecordActicity through the fragment, with
 * hostActivity as the intent's context.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpinionRecordClickListener implements View.OnClickListener {
    final CattleManOpinionFragment fragment;

    OpinionRecordClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.hostActivity, "nrq_zhanji");
        Intent intent = new Intent(fragment.hostActivity, CattleManRecordActicity.class);
        fragment.startActivity(intent);
    }
}
