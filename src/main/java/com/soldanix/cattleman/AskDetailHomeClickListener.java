/*
 * Opens the home screen from the ask-detail screen, using the first entry of the activity's
 * answerFields as the start argument.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class AskDetailHomeClickListener implements View.OnClickListener {
    final CattleManAskDetailActivity activity;

    AskDetailHomeClickListener(CattleManAskDetailActivity cattleManAskDetailActivity) {
        activity = cattleManAskDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // A null or empty answerFields makes the tap do nothing instead of failing on the index.
        if (activity.answerFields != null && activity.answerFields.length > 0) {
            CattleManHomeActivity.start(activity, ToolUtils.parseInt(activity.answerFields[0]));
        }
    }
}
