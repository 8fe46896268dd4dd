/*
 * Opens AskQuestionActivity addressed to one trader, with field 0 as an int under touid and field
 * 1 under name.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionUserAskClickListener implements View.OnClickListener {

    final QuestionUserAdapter adapter;
    final String[] item;

    QuestionUserAskClickListener(QuestionUserAdapter adapter, String[] item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // When showLoginPrompt returns true, the tap stops here and no form is opened.
        if (DialogUtils.showLoginPrompt(adapter.mContext)) {
            return;
        }
        Intent intent = new Intent(adapter.mContext, AskQuestionActivity.class);
        intent.putExtra("touid", ToolUtils.parseInt(item[0]));
        intent.putExtra("name", item[1]);
        adapter.activity.startActivity(intent);
    }
}
