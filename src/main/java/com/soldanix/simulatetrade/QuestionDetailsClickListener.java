/*
 * Opens QuestionDetailsActivity for the question whose id is element 1 of the row, using the
 * activity's mContext as the intent context and FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.question.QuestionDetailsActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionDetailsClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;
    final String[] row;

    QuestionDetailsClickListener(UserHomeActivityBak activity, String[] row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.mContext, QuestionDetailsActivity.class);
        // SecondWendaClickListener opens the same screen but reads the id from element 6.
        intent.putExtra("id", ToolUtils.parseInt(row[1]));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
