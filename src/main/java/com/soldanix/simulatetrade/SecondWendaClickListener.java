/*
 * Opens QuestionDetailsActivity for the question id in element 6 of its row, with mContext as the
 * context and FLAG_ACTIVITY_CLEAR_TOP; QuestionDetailsClickListener does the same with element 1.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.question.QuestionDetailsActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class SecondWendaClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    SecondWendaClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.mContext, QuestionDetailsActivity.class);
        intent.putExtra("id", ToolUtils.parseInt(row[6]));
        // CLEAR_TOP closes the activities above any QuestionDetailsActivity already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
