/*
 * Opens AskQuestionActivity addressed to the author of an answer row, with touid parsed from
 * rowData[1] and the name from rowData[2].
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AskQuestionClickListener implements View.OnClickListener {

    final AnswerListAdapter adapter;

    final String[] rowData;

    AskQuestionClickListener(AnswerListAdapter adapter, String[] rowData) {
        this.adapter = adapter;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View view) {
        // The screen opens only when showLoginPrompt returns false; a true result stops here.
        if (!DialogUtils.showLoginPrompt(adapter.activity.mContext)) {
            Intent intent = new Intent(adapter.activity.mContext, AskQuestionActivity.class);
            intent.putExtra("touid", ToolUtils.parseInt(rowData[1]));
            intent.putExtra("name", rowData[2]);
            adapter.activity.startActivity(intent);
        }
    }
}
