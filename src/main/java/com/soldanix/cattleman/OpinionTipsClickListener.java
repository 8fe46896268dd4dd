/*
 * Logs an analytics event, then opens the tips list. opinionType 3 passes teacherUid, and any
 * other type passes 0.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpinionTipsClickListener implements  View.OnClickListener {
    final CattleManOpinionFragment fragment;

    OpinionTipsClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onClick(View view) {
        // 投资锦囊
        MobclickAgent.onEvent(fragment.hostActivity, "nrq_jinnang");
        CattleManTipsListActivity.start(fragment.hostActivity, fragment.opinionType != 3 ? 0 : fragment.teacherUid);
    }
}
