/*
 * Opens AnswerDetailsActivity for a tapped answer row. It passes the row's id as aid and the
 * activity's identity, with CLEAR_TOP set.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionDetailsItemClickListener implements AdapterView.OnItemClickListener {

    final QuestionDetailsActivity activity;

    QuestionDetailsItemClickListener(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two list positions come before the data, so position 2 maps to items[0]. An
        // index equal to items.size() is the row just after the data and is skipped; for example,
        // with 5 items, position 7 does nothing.
        int index = position - 2;
        if (index >= 0 && index != activity.items.size()) {
            // An index beyond that, or a failure building the intent, is caught and printed
            // instead of crashing.
            try {
                Intent intent = new Intent(activity.mContext, AnswerDetailsActivity.class);
                intent.putExtra("aid", ToolUtils.parseInt(activity.items.get(index)[0]));
                intent.putExtra("identity", activity.identity);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
