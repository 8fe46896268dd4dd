/*
 * Opens AskQuestionActivity for a ranked user, with touid parsed from rowData[0] and the name from
 * rowData[1], only when showLoginPrompt returns false.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class RankAskClickListener implements View.OnClickListener {

    final QuestionRankAdapter adapter;

    final String[] rowData;

    RankAskClickListener(QuestionRankAdapter adapter, String[] rowData) {
        this.adapter = adapter;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View v) {
        if (!DialogUtils.showLoginPrompt(adapter.mContext)) {
            Intent intent = new Intent(adapter.mContext, AskQuestionActivity.class);
            // Indexes differ from the answer list, where the uid sits at 1 and the name at 2.
            intent.putExtra("touid", ToolUtils.parseInt(rowData[0]));
            intent.putExtra("name", rowData[1]);
            adapter.activity.startActivity(intent);
        }
    }
}
