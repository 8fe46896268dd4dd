/*
 * Opens CattleManAskDetailActivity for the status screen's questionId. While questionId is null or
 * empty the click does nothing.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

class AskStatusDetailClickListener implements View.OnClickListener {

    final CattleManAskQuestionStatusActivity activity;


    AskStatusDetailClickListener(CattleManAskQuestionStatusActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.questionId)) {
            CattleManAskDetailActivity.start(activity.mContext, activity.questionId);
        }
    }
}
