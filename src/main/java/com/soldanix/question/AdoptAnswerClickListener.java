/*
 * Click handler for a row's adopt-answer button: it asks the details activity to run request code
 * 3 for the row position captured at bind time.
 */
package com.soldanix.question;

import android.view.View;

class AdoptAnswerClickListener implements View.OnClickListener {

    final AnswerListAdapter adapter;

    final int position;

    AdoptAnswerClickListener(AnswerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.requestDetail(3, position);
    }
}
