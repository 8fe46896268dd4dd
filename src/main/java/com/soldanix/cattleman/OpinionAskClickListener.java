package com.soldanix.cattleman;

import android.view.View;

import com.umeng.a.g;

class OpinionAskClickListener implements View.OnClickListener {
    final CattleManOpinionFragment fragment;

    OpinionAskClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onClick(View view) {
        // 问顾
        g.c(fragment.mContext, "nrq_wengu");
        // Unlike HomeAskClickListener, no login or phone check is made before opening.
        CattleManChooseTeacherQuestionActivity.start(fragment.q());
    }
}
