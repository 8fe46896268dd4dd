/*
 * Logs an analytics event against hostActivity, then opens the teacher-choice question screen from
 * getActivity(). getActivity() returns null once the fragment is detached.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpinionAskClickListener implements View.OnClickListener {
    final CattleManOpinionFragment fragment;

    OpinionAskClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onClick(View view) {
        // 问顾
        MobclickAgent.onEvent(fragment.hostActivity, "nrq_wengu");
        CattleManChooseTeacherQuestionActivity.start(fragment.getActivity());
    }
}
