/*
 * Opens QuestionDetailsActivity for a tapped question. It passes field 0 of activity.questions at
 * that position, parsed as an int, under id.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionActivity activity;

    QuestionItemClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.mContext, QuestionDetailsActivity.class);
        intent.putExtra("id", ToolUtils.parseInt(activity.questions.get(position)[0]));
        // CLEAR_TOP reuses a details screen already in the task and drops the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
