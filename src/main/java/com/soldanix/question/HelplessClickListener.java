/*
 * Handles the other vote on an answer row: only when rowData[10] is "-1" does it ask the details
 * activity for request code 2 at this position; any other state, such as the "1" or "0" written
 * after a vote, shows a toast instead.
 */
package com.soldanix.question;

import android.view.View;

class HelplessClickListener implements View.OnClickListener {
    final AnswerListAdapter adapter;
    final String[] rowData;
    final int position;

    HelplessClickListener(AnswerListAdapter adapter, String[] rowData, int position) {
        this.adapter = adapter;
        this.rowData = rowData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (rowData[10].equals("-1")) adapter.activity.requestDetail(2, position);
        else adapter.activity.showToast("已经选择过了");
    }
}
