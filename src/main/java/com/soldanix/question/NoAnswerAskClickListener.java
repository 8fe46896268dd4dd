/*
 * Opens AskQuestionActivity for one row of the no-answer list, passing the row's field 0 as an int
 * under touid and field 1 under name.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class NoAnswerAskClickListener implements View.OnClickListener {

    final NoAnswerAdapter adapter;
    final String[] item;

    NoAnswerAskClickListener(NoAnswerAdapter adapter, String[] item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.mContext, AskQuestionActivity.class);
        intent.putExtra("touid", ToolUtils.parseInt(item[0]));
        intent.putExtra("name", item[1]);
        // The activity is started through the adapter's owning activity.
        adapter.activity.startActivity(intent);
    }
}
