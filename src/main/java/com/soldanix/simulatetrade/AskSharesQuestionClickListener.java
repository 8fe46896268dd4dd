/*
 * Opens QuestionDetailsActivity for one row of the ask-shares list in MasterHandContentFragment,
 * passing the row's first field as the question id.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.question.QuestionDetailsActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AskSharesQuestionClickListener implements View.OnClickListener {
    final MasterHandContentFragment.AskSharesAdapter adapter;
    final String[] items;

    AskSharesQuestionClickListener(MasterHandContentFragment.AskSharesAdapter adapter, String[] items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        Intent tzgdIntent = new Intent(adapter.fragment.getActivity(), QuestionDetailsActivity.class);
        tzgdIntent.putExtra("id", ToolUtils.parseInt(items[0]));
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing QuestionDetailsActivity
        // in the task, so the screen is not stacked twice.
        tzgdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.fragment.startActivity(tzgdIntent);
    }
}
