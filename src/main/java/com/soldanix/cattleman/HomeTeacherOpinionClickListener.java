/*
 * Logs an analytics event, then opens the teacher's opinion collection for the activity's current
 * teacherUid, read when the tap happens.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

// 导师观点点击
class HomeTeacherOpinionClickListener implements View.OnClickListener {
    final CattleManHomeActivity activity;

    HomeTeacherOpinionClickListener(CattleManHomeActivity cattleManHomeActivity) {
        activity = cattleManHomeActivity;
    }

    @Override
    public void onClick(View view) {
        // 投资观点点击
        MobclickAgent.onEvent(activity.mContext, "nrq_lszy_jinnangguandian");
        CattleManTeacherOpinionAssembleActivity.start(activity.mContext, activity.teacherUid);
    }
}
