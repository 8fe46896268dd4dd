/*
 * Button handler on the question-status screen that opens CattleManChooseTeacherQuestionActivity
 * with that screen's context.
 */
package com.soldanix.cattleman;

import android.view.View;

class AskStatusChooseTeacherClickListener implements View.OnClickListener {

    final CattleManAskQuestionStatusActivity activity;


    AskStatusChooseTeacherClickListener(CattleManAskQuestionStatusActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        CattleManChooseTeacherQuestionActivity.start(activity.mContext);
    }
}
